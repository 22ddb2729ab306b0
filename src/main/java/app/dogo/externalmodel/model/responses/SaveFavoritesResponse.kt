package app.dogo.externalmodel.model.responses

/**
 * The user's favorites after a change.
 */
data class SaveFavoritesResponse(
    val favoriteArticleIds: List<String> = emptyList(),
    val favoriteTrickIds: List<String> = emptyList(),
)
