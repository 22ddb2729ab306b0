package app.dogo.externalmodel.model.responses

/**
 * The user's full read map after an article is marked read.
 */
data class SaveUserReadArticlesResponse(
    val articles: Map<String, UserReadArticlesResponse.ArticleStatus> = emptyMap(),
)
