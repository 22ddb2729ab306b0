package app.dogo.externalmodel.model.responses

/**
 * The user's full read map after an article is marked read, and the dog's course progress when the
 * article belongs to courses.
 */
data class SaveUserReadArticlesResponse(
    val articles: Map<String, UserReadArticlesResponse.ArticleStatus> = emptyMap(),
    val courses: Map<String, CourseProgressModel?>? = null,
)
