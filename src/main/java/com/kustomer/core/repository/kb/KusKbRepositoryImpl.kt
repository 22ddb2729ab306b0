/*
 * Calls the public knowledge-base API, passing the locale as a BCP 47 language tag; for example,
 * Locale("en", "US") becomes "en-US". Each call goes through request, which wraps the value in
 * Success and turns any exception into a logged Error. Search results are the only ones
 * post-processed, and their page settings default to 1 and 20 when null.
 */
package com.kustomer.core.repository.kb

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.models.kb.KusKnowledgeBaseConfig
import com.kustomer.core.network.api.KusPublicKbApi
import com.kustomer.core.utils.log.KusLog
import java.util.Locale

/** Reads the public knowledge base over the network; failures come back as KusResult.Error. */
internal class KusKbRepositoryImpl(private val service: KusPublicKbApi) : KusKbRepository {

    /**
     * what only feeds the log line; for example, "root category" logs "Error while fetching root
     * category".
     */
    private suspend fun <T> request(what: String, call: suspend () -> T): KusResult<T> =
        try {
            KusResult.Success(call())
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching $what", e)
            KusResult.Error(e)
        }

    override suspend fun getKnowledgeBaseConfig(knowledgeBaseId: String): KusResult<KusKnowledgeBaseConfig> =
        request("knowledge base settings") { service.getKnowledgeBaseConfig(knowledgeBaseId) }

    override suspend fun fetchFeaturedArticles(locale: Locale, knowledgeBaseId: String): KusResult<List<KusKbArticle>> =
        request("featured articles") { service.getFeaturedArticles(knowledgeBaseId, locale.toLanguageTag()) }

    override suspend fun fetchRootCategory(locale: Locale, knowledgeBaseId: String): KusResult<KusKbCategory> =
        request("root category") { service.getRootCategory(knowledgeBaseId, locale.toLanguageTag()) }

    /**
     * Example: a result with id "" and articleId "42" gets id "42"; with a null articleId its id
     * stays "", and non-empty ids are kept.
     */
    override suspend fun searchArticles(
        term: String,
        locale: Locale,
        knowledgeBaseId: String,
        page: Int?,
        pageSize: Int?,
    ): KusResult<List<KusKbArticle>> = request("articles for $term") {
        // The wire carries an article's id as "article" (articleId); a result is opened by its id.
        service.searchArticles(knowledgeBaseId, locale.toLanguageTag(), term, page ?: 1, pageSize ?: DEFAULT_PAGE_SIZE)
            .map { it.copy(id = it.id.ifEmpty { it.articleId.orEmpty() }) }
    }

    override suspend fun fetchCategoryById(
        categoryId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbCategory> =
        request("category $categoryId") { service.getCategory(knowledgeBaseId, locale.toLanguageTag(), categoryId) }

    override suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbArticle> =
        request("article $articleId") { service.getArticle(knowledgeBaseId, locale.toLanguageTag(), articleId) }

    private companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
