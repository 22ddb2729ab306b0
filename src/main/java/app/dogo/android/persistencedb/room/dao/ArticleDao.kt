package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.dogo.android.persistencedb.room.entity.ArticleEntity
import app.dogo.android.persistencedb.room.entity.ArticlePageEntity
import app.dogo.android.persistencedb.room.entity.ArticleTagEntity
import app.dogo.android.persistencedb.room.relations.ArticleFullEntity
import junctions.ArticlePageJunction
import junctions.ArticleTagJunction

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
    suspend fun insertArticlePageJunctions(vararg junction: ArticlePageJunction)

    @Query("SELECT * FROM article_page_junctions WHERE localeArticleId = :locale_articleId")
    suspend fun getArticlePageJunctions(locale_articleId: String): List<ArticlePageJunction>

    /**
     * Articles, tags and pages are inserted before the junctions that refer to their ids. Each
     * insert runs as its own call, so a step that throws leaves the earlier rows stored.
     */
    suspend fun cleanInsertFullArticle(articleFullEntity: ArticleFullEntity) {
        insertArticles(articleFullEntity.article)
        // An empty tag or page list spreads to no arguments and inserts nothing.
        insertArticleTags(*articleFullEntity.tags.toTypedArray())
        insertArticlePages(*articleFullEntity.sortedPages.toTypedArray())
        insertArticleTagJunctions(articleFullEntity)
        insertArticlePageJunctions(articleFullEntity)
    }

    @Insert
    suspend fun insertArticleTagJunctions(vararg junctions: ArticleTagJunction)

    private suspend fun insertArticleTagJunctions(entity: ArticleFullEntity) {
        // Each junction pairs the article's locale_articleId with one tag's locale_tagId.
        val junctions = entity.tags.map {
            ArticleTagJunction(
                articleId = entity.article.locale_articleId,
                tagId = it.locale_tagId
            )
        }
        val existing = getArticleTagJunctions(entity.article.locale_articleId)
        // Stored junctions that are not among the new ones
        insertArticleTagJunctions(*(existing - junctions.toSet()).toTypedArray())
        insertArticleWithTags(*junctions.toTypedArray())
    }

    @Insert
    suspend fun insertArticleWithTags(vararg articleWithTags: ArticleTagJunction)

    @Query("SELECT * FROM article_tag_junctions WHERE localeArticleId = :locale_articleId")
    suspend fun getArticleTagJunctions(locale_articleId: String): List<ArticleTagJunction>

    @Insert
    suspend fun insertArticleWithPages(vararg articleWithPages: ArticlePageJunction)

    private suspend fun insertArticlePageJunctions(entity: ArticleFullEntity) {
        // One junction per page, built in sortedPages order.
        val junctions = entity.sortedPages.map {
            ArticlePageJunction(
                localeArticleId = entity.article.locale_articleId,
                localePageId = it.locale_pageId
            )
        }

        val existing = getArticlePageJunctions(entity.article.locale_articleId)

        // Stored junctions that are not among the new ones
        insertArticlePageJunctions(*(existing - junctions.toSet()).toTypedArray())
        insertArticleWithPages(*junctions.toTypedArray())
    }
}
