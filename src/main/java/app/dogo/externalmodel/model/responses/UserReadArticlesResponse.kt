package app.dogo.externalmodel.model.responses

/**
 * The user's read articles keyed by article id.
 */
data class UserReadArticlesResponse(
    val articles: Map<String, ArticleStatus> = emptyMap(),
) {
    data class ArticleStatus(
        val isRead: Boolean = false,
        val readTimeMs: Long? = null,
    )
}
