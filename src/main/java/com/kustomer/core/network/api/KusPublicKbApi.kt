/*
 * Maps the public knowledge base reads to Retrofit calls. Each is addressed by knowledge base id,
 * and every call except the settings call also takes a language code. Category calls return a tree
 * of KusKbCategory, and article calls return one KusKbArticle or a flat list of them.
 */
package com.kustomer.core.network.api

import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.models.kb.KusKbCategory
import com.kustomer.core.models.kb.KusKnowledgeBaseConfig
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The public knowledge base: its settings, categories and articles, per language. */
internal interface KusPublicKbApi {
    /**
     * The only call not scoped by language. Its result says whether the KB has its own domain
     * besides the subdomain.
     */
    @GET("/c/v1/kb/{knowledgeBaseId}/settings")
    suspend fun getKnowledgeBaseConfig(@Path("knowledgeBaseId") knowledgeBaseId: String): KusKnowledgeBaseConfig

    /**
     * Returns the same shape as getCategory, with sub-categories and articles nested in the
     * response.
     */
    @GET("/c/v1/kb/{knowledgeBaseId}/{lang}/categories/root")
    suspend fun getRootCategory(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Path("lang") lang: String,
    ): KusKbCategory

    /**
     * categoryId is placed in the path, and Retrofit encodes it there.
     */
    @GET("/c/v1/kb/{knowledgeBaseId}/{lang}/categories/{categoryId}")
    suspend fun getCategory(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Path("lang") lang: String,
        @Path("categoryId") categoryId: String,
    ): KusKbCategory

    @GET("/c/v1/kb/{knowledgeBaseId}/{lang}/articles/featured")
    suspend fun getFeaturedArticles(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Path("lang") lang: String,
    ): List<KusKbArticle>

    @GET("/c/v1/kb/{knowledgeBaseId}/{lang}/articles/{articleId}")
    suspend fun getArticle(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Path("lang") lang: String,
        @Path("articleId") articleId: String,
    ): KusKbArticle

    /**
     * term is sent in the query string. page and pageSize pass through unchecked, so their valid
     * range is set by the server.
     */
    @GET("/c/v1/kb/{knowledgeBaseId}/{lang}/search")
    suspend fun searchArticles(
        @Path("knowledgeBaseId") knowledgeBaseId: String,
        @Path("lang") lang: String,
        @Query("term") term: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): List<KusKbArticle>
}
