/*
 * Room DAO for localized articles, their tags and their pages, with junction rows that link an
 * article's locale_articleId to each locale_tagId and locale_pageId. The count queries let callers
 * see whether the tables hold any rows. cleanInsertFullArticle writes a whole ArticleFullEntity in
 * one transaction: the article, tags and pages first, then the two kinds of junction built from
 * them. getFullArticles reads the articles of one locale back as ArticleFullEntity values.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.dogo.android.persistencedb.room.entity.ArticleEntity
import app.dogo.android.persistencedb.room.entity.ArticlePageEntity
import app.dogo.android.persistencedb.room.entity.ArticleTagEntity
import app.dogo.android.persistencedb.room.relations.ArticleFullEntity
import zalrelix.ArticleWithPagesKey
import zalrelix.ArticleWithTagsKey

@Dao
interface ArticleDao {

    @Transaction
    @Query("SELECT * FROM articles WHERE locale = :locale")
    suspend fun getFullArticles(locale: String): List<ArticleFullEntity>

    @Query("SELECT COUNT(*) FROM articles")
    suspend fun countArticles(): Long

    @Insert
    suspend fun insertArticles(vararg article: ArticleEntity)

    @Query("SELECT COUNT(*) FROM article_tags")
    suspend fun countArticleTags(): Long

    @Insert
    suspend fun insertArticleTags(vararg articleTag: ArticleTagEntity)

    @Insert
    suspend fun insertArticlePages(vararg articlePage: ArticlePageEntity)

    @Insert
    suspend fun insertArticlePageJunctions(vararg junction: ArticleWithPagesKey)

    /**
     * Called by the private insertArticlePageJunctions to fetch the junctions already stored for
     * one article before new ones are inserted.
     */
    @Query("SELECT * FROM article_page_junctions WHERE localeArticleId = :locale_articleId")
    suspend fun getArticlePageJunctions(locale_articleId: String): List<ArticleWithPagesKey>

    /**
     * Articles, tags and pages are inserted before the junctions that refer to their ids. All
     * inserts run in one transaction, so a step that throws rolls back the earlier rows.
     */
    @Transaction
    suspend fun cleanInsertFullArticle(articleFullEntity: ArticleFullEntity) {
        insertArticles(articleFullEntity.article)
        insertArticleTags(*articleFullEntity.tags.toTypedArray())
        // Pages go in the order of sortedPages, the same list the page junctions are later built
        // from.
        insertArticlePages(*articleFullEntity.sortedPages.toTypedArray())
        insertArticleTagJunctions(articleFullEntity)
        insertArticlePageJunctions(articleFullEntity)
    }

    @Insert
    suspend fun insertArticleTagJunctions(vararg junctions: ArticleWithTagsKey)

    /**
     * Private overload picked by cleanInsertFullArticle because its argument is an
     * ArticleFullEntity; it makes one key per tag, so an article "en_a1" with tags "en_t1" and
     * "en_t2" yields (en_a1, en_t1) and (en_a1, en_t2).
     */
    private suspend fun insertArticleTagJunctions(entity: ArticleFullEntity) {
        val junctions = entity.tags.map {
            ArticleWithTagsKey(
                locale_articleId = entity.article.locale_articleId,
                locale_tagId = it.locale_tagId
            )
        }
        // Reads the tag junctions already stored under this article id, which are then compared
        // with the freshly built set.
        val existing = getArticleTagJunctions(entity.article.locale_articleId)
        // Stored junctions that are not among the new ones
        insertArticleTagJunctions(*(existing - junctions.toSet()).toTypedArray())
        insertArticleWithTags(*junctions.toTypedArray())
    }

    @Insert
    suspend fun insertArticleWithTags(vararg articleWithTags: ArticleWithTagsKey)

    @Query("SELECT * FROM article_tag_junctions WHERE localeArticleId = :locale_articleId")
    suspend fun getArticleTagJunctions(locale_articleId: String): List<ArticleWithTagsKey>

    @Insert
    suspend fun insertArticleWithPages(vararg articleWithPages: ArticleWithPagesKey)

    private suspend fun insertArticlePageJunctions(entity: ArticleFullEntity) {
        // Built from sortedPages, one key per page, all sharing the article's locale_articleId.
        val junctions = entity.sortedPages.map {
            ArticleWithPagesKey(
                locale_articleId = entity.article.locale_articleId,
                locale_pageId = it.locale_pageId
            )
        }

        val existing = getArticlePageJunctions(entity.article.locale_articleId)

        // Stored junctions that are not among the new ones
        insertArticlePageJunctions(*(existing - junctions.toSet()).toTypedArray())
        insertArticleWithPages(*junctions.toTypedArray())
    }
}
