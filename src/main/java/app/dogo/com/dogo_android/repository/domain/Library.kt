package app.dogo.com.dogo_android.repository.domain

import app.dogo.com.dogo_android.courses.compose.Course

/**
 * One loaded library: its trick, game, article, course, supply, catalog and workout sections, and
 * whether premium content is locked for the dog.
 */
data class Library(
    val isPremiumContentLocked: Boolean,
    val hasSupplyArticles: Boolean,
    val trickSection: LibrarySection.TrickSection,
    val gamesSection: LibrarySection.TrickSection,
    val articleSection: LibrarySection.ArticleSection,
    val coursesSection: List<Course>,
    val supplyArticlesSection: LibrarySection.ArticleSection,
    val catalogSection: LibrarySection.CatalogSection,
    val workoutSection: LibrarySection.WorkoutSection,
)
