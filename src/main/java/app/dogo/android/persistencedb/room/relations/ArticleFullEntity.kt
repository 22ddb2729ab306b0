/*
 * Bundles an article with its tags and pages, loaded by Room relations, and parcels them by hand.
 * writeToParcel writes the article, then a tag count and each tag, then a page count and each
 * page. createFromParcel reads them back in exactly that order, because every read advances one
 * shared parcel position. sortedPages orders pages by their index in article.pageIds. A page whose
 * id is missing from that list gets index -1 and so sorts first.
 */
package app.dogo.android.persistencedb.room.relations

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import kotlinx.parcelize.parcelableCreator
import app.dogo.android.persistencedb.room.entity.ArticleEntity
import app.dogo.android.persistencedb.room.entity.ArticlePageEntity
import app.dogo.android.persistencedb.room.entity.ArticleTagEntity
import zalrelix.ArticleWithPagesKey
import zalrelix.ArticleWithTagsKey

/**
 * Tags and pages are reached through the ArticleWithTags and ArticleWithPages junction rows, which
 * link an article's locale_articleId to a tag's locale_tagId or a page's locale_pageId.
 */
data class ArticleFullEntity(
    @Embedded val article: ArticleEntity,
    @Relation(
        parentColumn = "locale_articleId",
        entityColumn = "locale_tagId",
        associateBy = Junction(
            value = ArticleWithTagsKey::class,
            parentColumn = "locale_articleId",
            entityColumn = "locale_tagId"
        )
    )
    val tags: List<ArticleTagEntity>,

    @Relation(
        parentColumn = "locale_articleId",
        entityColumn = "locale_pageId",
        associateBy = Junction(
            value = ArticleWithPagesKey::class,
            parentColumn = "locale_articleId",
            entityColumn = "locale_pageId"
        )
    )
    val pages: List<ArticlePageEntity>,
) : Parcelable {
    // Pages ordered as listed in the article's page ids
    val sortedPages = pages.sortedBy { article.pageIds.indexOf(it.pageId) }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<ArticleFullEntity> {
        override fun createFromParcel(parcel: Parcel): ArticleFullEntity {
            // The article is read first because writeToParcel writes it first; any change in write
            // order must be mirrored here.
            val article = ArticleEntity.CREATOR.createFromParcel(parcel)
            val tags = mutableListOf<ArticleTagEntity>().apply {
                // The count prefix says how many tag records follow; a value of 2 reads two tags
                // before the page count is read.
                val size: Int = parcel.readInt()
                repeat(size) {
                    add(ArticleTagEntity.CREATOR.createFromParcel(parcel))
                }
            }
            val pages = mutableListOf<ArticlePageEntity>().apply {
                val size: Int = parcel.readInt()
                repeat(size) {
                    // Pages get their creator through parcelableCreator while tags use their
                    // explicit CREATOR; each must match how that entity writes itself.
                    add(parcelableCreator<ArticlePageEntity>().createFromParcel(parcel))
                }
            }

            // Going through the constructor recomputes sortedPages, which is never written to the
            // parcel.
            return ArticleFullEntity(article, tags, pages)
        }

        override fun newArray(size: Int): Array<ArticleFullEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        article.writeToParcel(dest, flags)
        // Each list is prefixed with its size so the reader knows where tags end and pages begin.
        dest.writeInt(tags.size)
        tags.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(pages.size)
        pages.forEach { it.writeToParcel(dest, flags) }
    }
}
