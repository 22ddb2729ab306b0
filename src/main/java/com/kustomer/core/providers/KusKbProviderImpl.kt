/*
 * Resolves which knowledge base the chat uses and forwards knowledge-base reads to the repository
 * with that id. Every call except getArticleById with a non-blank id goes through withKb. withKb
 * reads the chat settings and then runs the repository call with the settings' kbId. A missing or
 * blank kbId becomes an error result instead of a request, and a settings error or loading state
 * is passed through unchanged.
 */
package com.kustomer.core.providers

import com.kustomer.core.exception.KusApplicationException
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.models.kb.KusKnowledgeBaseConfig
import com.kustomer.core.repository.KusChatSettingRepository
import com.kustomer.core.repository.kb.KusKbRepository
import java.util.Locale

/** The knowledge base of the org's chat settings (their kbId). */
internal class KusKbProviderImpl(
    private val kbRepository: KusKbRepository,
    private val chatSettingRepository: KusChatSettingRepository,
) : KusKbProvider {

    /**
     * Runs the block only with a usable knowledge base id, and returns the block's own result
     * unchanged.
     */
    private suspend fun <T> withKb(block: suspend (String) -> KusResult<T>): KusResult<T> {
        // Example: settings whose kbId is "" fail takeIf, so the elvis yields the "No knowledge
        // base" error and the block never runs.
        return when (val settings = chatSettingRepository.getChatSettings()) {
            is KusResult.Success -> settings.data.kbId?.takeIf { it.isNotBlank() }?.let { block(it) }
                ?: KusResult.Error(KusApplicationException("No knowledge base is set up for chat"))
            is KusResult.Error -> settings
            KusResult.Loading -> KusResult.Loading
        }
    }

    override suspend fun fetchRootCategory(locale: Locale): KusResult<KusKbCategory> =
        withKb { kbRepository.fetchRootCategory(locale, it) }

    override suspend fun fetchCategoryById(categoryId: String, locale: Locale): KusResult<KusKbCategory?> =
        withKb { kbRepository.fetchCategoryById(categoryId, locale, it) }

    override suspend fun fetchFeaturedArticles(locale: Locale): KusResult<List<KusKbArticle>> =
        withKb { kbRepository.fetchFeaturedArticles(locale, it) }

    override suspend fun getKnowledgeBaseSettings(): KusResult<KusKnowledgeBaseConfig?> =
        withKb { kbRepository.getKnowledgeBaseConfig(it) }

    override suspend fun searchArticles(
        term: String,
        page: Int,
        pageSize: Int,
        locale: Locale,
    ): KusResult<List<KusKbArticle>> = withKb { kbRepository.searchArticles(term, locale, it, page, pageSize) }

    /**
     * A non-blank knowledgeBaseId skips the settings read entirely, so this path still works when
     * the chat settings cannot be loaded.
     */
    override suspend fun getArticleById(
        articleId: String,
        locale: Locale,
        knowledgeBaseId: String,
    ): KusResult<KusKbArticle?> =
        // An article opened without its knowledge base (from the search) is in the chat settings' one.
        if (knowledgeBaseId.isBlank()) withKb { kbRepository.getArticleById(articleId, locale, it) }
        else kbRepository.getArticleById(articleId, locale, knowledgeBaseId)
}
