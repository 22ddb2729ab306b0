/*
 * Declares the knowledge base contract, with suspend lookups for categories, featured articles,
 * search results, single articles and settings, each wrapped in KusResult. Every lookup except
 * settings takes a Locale.
 */
package com.kustomer.core.providers

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.models.kb.KusKnowledgeBaseConfig

import java.util.Locale

interface KusKbProvider{
    suspend fun fetchRootCategory(locale: Locale): KusResult<KusKbCategory>
    /**
     * The category type is nullable, so a successful result can still hold no category.
     */
    suspend fun fetchCategoryById(categoryId: String,locale: Locale): KusResult<KusKbCategory?>
    suspend fun fetchFeaturedArticles(locale: Locale): KusResult<List<KusKbArticle>>
    suspend fun getKnowledgeBaseSettings(): KusResult<KusKnowledgeBaseConfig?>
    /**
     * Search is paged by page number and page size.
     */
    suspend fun searchArticles(term: String, page: Int, pageSize: Int, locale: Locale): KusResult<List<KusKbArticle>>
    suspend fun getArticleById(articleId: String, locale: Locale, knowledgeBaseId: String): KusResult<KusKbArticle?>
}
