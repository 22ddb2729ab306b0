/*
 * Models the rows of library search results as a sealed hierarchy. By default, each row derives
 * its id from its content: a fixed id for the courses block, the trick category id, the joined
 * article category tags, or the article id.
 */
package app.dogo.com.dogo_android.library.search

import app.dogo.com.dogo_android.courses.compose.Course
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.LibrarySection

sealed class LibrarySearchItem {
    abstract val id: String

    data class CoursesSection(
        val courses: List<Course>,
        override val id: String = "courses_section",
    ) : LibrarySearchItem()

    data class TrickSection(
        val trickSection: LibrarySection.TrickSection,
        override val id: String = trickSection.category.id,
    ) : LibrarySearchItem()

    data class ArticleHeader(
        val articleSection: LibrarySection.ArticleSection,
        override val id: String =
            articleSection.categories.joinToString("-") {
                it.tag
            },
    ) : LibrarySearchItem()

    data class ArticleItem(
        val article: Article,
        override val id: String = article.articleId,
    ) : LibrarySearchItem()
}
