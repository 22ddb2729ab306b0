/*
 * Describes the knowledge base data read from the public KB endpoints: articles, categories that
 * carry their sub-categories and articles as one tree, and where a knowledge base is served. The
 * article and category types have generated Moshi adapters, and annotations map their JSON keys
 * and date fields.
 */
package com.kustomer.core.models.kb

import com.kustomer.core.adapters.moshi.KusDate
import com.kustomer.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fields with a default may be missing from the JSON, but a missing non-null field without a
 * default makes parsing fail. The JSON key article fills articleId, and updatedAt may be null.
 */
@JsonClass(generateAdapter = true)
data class KusKbArticle(
    val id: String = "",
    @Json(name = "article") val articleId: String?,
    val title: String,
    val metaDescription: Any? = null,
    val htmlBody: String?,
    val lang: String,
    val published: Boolean = false,
    val scope: KBArticleScope = KBArticleScope.PUBLIC,
    @KusOptionalDate val updatedAt: Long?,
    val version: Long,
    val kbUrl: String?,
    val knowledgeBaseId: String?,
    val slug: String,
    val hash: String,
    val articleUrl: String? = null,
    val articleEmbeddedUrl: String? = null,
    val rawJson: Any? = null,
) {
    /**
     * Matches the lowercase JSON values, and a missing scope falls back to PUBLIC.
     */
    enum class KBArticleScope {
        @Json(name = "public") PUBLIC,
        @Json(name = "internal") INTERNAL,
    }
}

/**
 * Recursive, because subCategories holds full categories, so a whole tree arrives in one response.
 * Both dates are required here, unlike the article's updatedAt.
 */
@JsonClass(generateAdapter = true)
data class KusKbCategory(
    val id: String = "",
    val title: String?,
    val description: String?,
    val disabled: Boolean? = null,
    val positions: List<String>,
    val categoryPositions: List<String>,
    val parent: String?,
    @KusDate val createdAt: Long,
    @KusDate val updatedAt: Long,
    val published: Boolean? = null,
    val deleted: Boolean? = null,
    val subCategories: List<KusKbCategory> = emptyList(),
    val articles: List<KusKbArticle> = emptyList(),
    val rawJson: Any? = null,
)

/** Where a knowledge base is served: its own domain, else the org subdomain. */
data class KusKnowledgeBaseConfig(
    val domain: KusKbDomain?,
    val subdomain: String,
    val baseUrl: String,
)

data class KusKbDomain(val domainName: String)
