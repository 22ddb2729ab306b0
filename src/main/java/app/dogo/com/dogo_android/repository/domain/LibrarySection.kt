/*
 * Defines the kinds of section a library screen can hold and how each one is written to and
 * rebuilt from an Android Parcel by hand. For each subclass, writeToParcel writes its fields in a
 * fixed order, and its CREATOR reads them back in exactly that order, so the two must always be
 * changed together. Lists are written as a count followed by each element. Enums are written by
 * name and restored with valueOf. Booleans are written as 1 or 0 ints. Nested domain objects write
 * themselves into the same parcel and are read back through their own CREATOR.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.library.tricks.TrickCategory
import app.dogo.com.dogo_android.tricks.items.TrickItem

/**
 * The parent implements neither Parcelable method, so each subclass must supply its own
 * writeToParcel, describeContents and CREATOR.
 */
sealed class LibrarySection: Parcelable {
    data class WorkoutSection(val workoutSession: WorkoutSession, val isWorkoutEnabled: Boolean, val wasWorkoutClicked: Boolean) : LibrarySection() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The session is written with no length or marker in front of it, so the reader has to
            // consume it first through WorkoutSession.CREATOR before reading the two flags.
            workoutSession.writeToParcel(parcel, flags)
            // Any nonzero int reads back as true, because the reader tests != 0.
            parcel.writeInt(if (isWorkoutEnabled) 1 else 0)
            parcel.writeInt(if (wasWorkoutClicked) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<WorkoutSection> {
                override fun createFromParcel(parcel: Parcel): WorkoutSection {
                    // Kotlin evaluates these arguments left to right, which matches the write
                    // order: the session, then isWorkoutEnabled, then wasWorkoutClicked.
                    return WorkoutSection(
                        WorkoutSession.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<WorkoutSection?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }


    data class ArticleSection(val articles: List<Article>, val categories: List<Article.Category>) : LibrarySection(), Parcelable {
        /**
         * For example, two articles and one category are written as the int 2, then two article
         * records, then the int 1, then one name string.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Write the size of the articles list
            parcel.writeInt(articles.size)

            // Write each article in the list
            articles.forEach { article ->
                article.writeToParcel(parcel, flags)
            }

            // Write the size of the categories list
            parcel.writeInt(categories.size)

            // Write each category name as a string
            categories.forEach { category ->
                parcel.writeString(category.name)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ArticleSection> {
                override fun createFromParcel(parcel: Parcel): ArticleSection {
                    // Read back the size of the articles list
                    val articlesSize = parcel.readInt()

                    // Read the articles list from the parcel
                    val articles = mutableListOf<Article>()
                    // A count of zero skips the loop and gives an empty list.
                    for (i in 0 until articlesSize) {
                        val article = Article.CREATOR.createFromParcel(parcel)
                        articles.add(article)
                    }

                    // Read back the size of the categories list
                    val categoriesSize = parcel.readInt()

                    // Read the categories list from the parcel
                    val categories = mutableListOf<Article.Category>()
                    for (i in 0 until categoriesSize) {
                        val categoryName = parcel.readString()
                        // A null string fails at !!, and a name that matches no Category constant
                        // makes valueOf throw IllegalArgumentException, so both sides must use the
                        // same enum constants.
                        val category = Article.Category.valueOf(categoryName!!)
                        categories.add(category)
                    }

                    // The mutable lists are handed over as read-only List properties.
                    return ArticleSection(articles, categories)
                }

                override fun newArray(size: Int): Array<ArticleSection?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class CatalogSection(
        val categories: List<ProductCatalogCategory>
    ) : LibrarySection(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count goes before the elements so that the reader knows how many
            // ProductCatalogCategory records to pull.
            parcel.writeInt(categories.size)
            categories.forEach { cat -> cat.writeToParcel(parcel, flags)}
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<CatalogSection> {
                override fun createFromParcel(parcel: Parcel): CatalogSection {
                    // Read back the size of the categories list
                    val categoriesSize = parcel.readInt()

                    // Read the categories list from the parcel
                    val categories = mutableListOf<ProductCatalogCategory>()
                    // Each pass advances the parcel past one whole category record, so every
                    // record must read back exactly what it wrote.
                    for (i in 0 until categoriesSize) {
                        val category = ProductCatalogCategory.CREATOR.createFromParcel(parcel)
                        categories.add(category)
                    }

                    return CatalogSection(categories)
                }

                override fun newArray(size: Int): Array<CatalogSection?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class TrickSection(val tricks: List<TrickItem>, val category: TrickCategory, val showLockIcon: Boolean) : LibrarySection() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tricks.size)
            tricks.forEach {
                it.writeToParcel(parcel, flags)
            }
            // The category is written after every trick, so the reader can only reach it after
            // consuming tricksSize trick records.
            parcel.writeString(category.name)
            parcel.writeInt(if (showLockIcon) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField val CREATOR = object: Parcelable.Creator<TrickSection> {
                override fun createFromParcel(parcel: Parcel): TrickSection {
                    val tricksSize = parcel.readInt()
                    val tricks = mutableListOf<TrickItem>()

                    for (i in 0 until tricksSize) {
                        val item = TrickItem.CREATOR.createFromParcel(parcel)
                        tricks.add(item)
                    }
                    // This read must come after the loop and before the lock flag is read in the
                    // constructor call below.
                    val category = TrickCategory.valueOf(parcel.readString()!!)
                    return TrickSection(
                        tricks,
                        category,
                        parcel.readInt() != 0
                    )
                }

                // Each slot starts as null, as the Array<TrickSection?> return type allows.
                override fun newArray(size: Int): Array<TrickSection?> = arrayOfNulls(size)

            }
        }
    }
}
