/*
 * Holds one article's content and reading state, derives library tags and display flags from those
 * fields, and serializes itself to an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable scalar
 * is preceded by a 0/1 presence int, enums travel by constant name, and each list is a count
 * followed by its elements.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Article(
    val title: String = "",
    val text: String = "",
    val image: String = "",
    val readingTime: Int = 0,
    val contentTags: List<LibraryTag.Content> = emptyList(),
    val pages: List<ArticlePageItem> = emptyList(),
    val category: Category? = null,
    val textHtml: String? = "",
    val availableInCountries: List<String>? = emptyList(),
    val articleId: String = "",
    val sortOrder: Int? = null,
    val detailsType: DetailsType = DetailsType.CLASSIC,
    val readPercentage: Float? = null,
    val updatedTimeMs: Long? = null,
    val readTimeMs: Long? = null,
    val premiumLocked: Boolean = false,
    val isFavorite: Boolean = false,
) : Parcelable {

    /**
     * The tag strings differ from the constant names, so parcels store the name while from matches
     * the tag.
     */
    enum class Category(val tag: String) {
        ARTICLE("article"),
        SUPPLY_ARTICLES("supplyArticles");

        companion object {
            /**
             * Returns null for a tag that matches no constant.
             */
            fun from(tag: String): Category? {
                return values().find { it.tag == tag }
            }
        }
    }

    val detailsTypeKey: String
        get() {
            // The when is exhaustive, so adding a DetailsType constant requires a key here too.
            return when (detailsType) {
                DetailsType.CLASSIC -> "original_article"
                DetailsType.PAGED -> "paged_article"
            }
        }

    enum class DetailsType {
        CLASSIC,
        PAGED,
    }

    /**
     * Read state comes from readTimeMs, not readPercentage, so READ and UNFINISHED never appear
     * together. With readTimeMs null and readPercentage 0.4 this gives [UNFINISHED]; with
     * readTimeMs set it gives [READ]; with both null it is empty.
     */
    val progressTags: List<LibraryTag>
        get() {
            return mutableListOf<LibraryTag>().apply {
                if (isRead) add(LibraryTag.ArticleTags.READ)
                if (!isRead && readPercentage != null) add(LibraryTag.ArticleTags.UNFINISHED)
            }
        }

    private val generalTags: List<LibraryTag>
        get() {
            return mutableListOf<LibraryTag>().apply {

                // TRICK is added to every article unconditionally.
                add(LibraryTag.GeneralTags.TRICK)

                if (isFavorite) {
                    add(LibraryTag.GeneralTags.FAVORITE)
                }
            }
        }

    /**
     * Built fresh on each access, in the order content, progress, general.
     */
    val allTags: List<LibraryTag> get() = contentTags + progressTags + generalTags

    val isHtmlArticle: Boolean
        get() = textHtml.isNullOrBlank().not()

    val isRead: Boolean
        get() = readTimeMs != null

    val isRendatiaArticle: Boolean
        get() = contentTags.any { it.id == "id_article_rendatia" }

    /**
     * The write order here must match the argument order in createFromParcel, or every later field
     * is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(image)
        dest.writeInt(readingTime)

        // The count comes first so the reader knows how many elements to create.
        dest.writeInt(contentTags.size)
        contentTags.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(pages.size)
        pages.forEach { it.writeToParcel(dest, flags) }

        // 0 means absent; 1 means the category name follows.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(category.name)
        }

        dest.writeString(textHtml)
        // A null list is written so that createStringArrayList reads it back as null.
        dest.writeStringList(availableInCountries)

        dest.writeString(articleId)
        if (sortOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortOrder)
        }
        // Stored by name, so renaming a constant makes DetailsType.valueOf throw on an older
        // parcel.
        dest.writeString(detailsType.name) // Write enum name
        if (readPercentage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(readPercentage)
        }
        if (updatedTimeMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updatedTimeMs)
        }
        if (readTimeMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(readTimeMs)
        }
        // Booleans are stored as ints, and any nonzero value reads back as true.
        dest.writeInt(if (premiumLocked) 1 else 0)
        dest.writeInt(if (isFavorite) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article {
                // The !! reads match fields that writeToParcel always writes as non-null strings;
                // textHtml stays nullable.
                return Article(
                    title = parcel.readString()!!,
                    text = parcel.readString()!!,
                    image = parcel.readString()!!,
                    readingTime = parcel.readInt(),
                    contentTags = mutableListOf<LibraryTag.Content>().apply {
                        // Reads the count written by writeToParcel, then creates exactly that many
                        // items.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(parcelableCreator<LibraryTag.Content>().createFromParcel(parcel))
                        }
                    },
                    pages = mutableListOf<ArticlePageItem>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(parcelableCreator<ArticlePageItem>().createFromParcel(parcel))
                        }
                    },
                    category = if (parcel.readInt() == 0) null else Category.valueOf(
                        parcel.readString()!!
                    ),
                    textHtml = parcel.readString(),
                    availableInCountries = parcel.createStringArrayList(),
                    articleId = parcel.readString()!!,
                    sortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                    detailsType = DetailsType.valueOf(parcel.readString()!!), // Read enum name
                    readPercentage = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    updatedTimeMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                    readTimeMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                    premiumLocked = parcel.readInt() != 0,
                    isFavorite = parcel.readInt() != 0
                )
            }

            // Gives Parcelable arrays of the requested size with every slot null.
            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls(size)
            }
        }
    }
}
