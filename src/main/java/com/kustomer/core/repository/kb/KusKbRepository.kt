/*
 * Declares suspending lookups for one knowledge base, named by id in every call: its config,
 * featured articles, root or given category, a single article and search results. All calls but
 * the config lookup take a Locale, and each wraps its value in a KusResult.
 */
package com.kustomer.core.repository.kb

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.models.kb.KusKnowledgeBaseConfig
import java.util.Locale

internal interface KusKbRepository {
    suspend fun getKnowledgeBaseConfig(knowledgeBaseId: String): KusResult<KusKnowledgeBaseConfig>

    suspend fun fetchFeaturedArticles(
        locale: Locale,
        knowledgeBaseId: String
    ): KusResult<List<KusKbArticle>>

    suspend fun fetchRootCategory(locale: Locale, knowledgeBaseId: String): KusResult<KusKbCategory>

    /**
     * Both paging arguments are nullable, so callers may omit either.
     */
    suspend fun searchArticles(
        term: String,
        locale: Locale,
        knowledgeBaseId: String,
        page: Int?,
        pageSize: Int?
    ): KusResult<List<KusKbArticle>>

    suspend fun fetchCategoryById(
        categoryId: String,
        locale: Locale,
        knowledgeBaseId: String
    ): KusResult<KusKbCategory>

    suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String
    ): KusResult<KusKbArticle>
}
