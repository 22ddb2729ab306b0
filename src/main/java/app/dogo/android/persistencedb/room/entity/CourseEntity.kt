/*
 * Holds one course's localized text, images and sort order, and links to its overview sections,
 * exams and units only through lists of their ids.
 */
package app.dogo.android.persistencedb.room.entity

/**
 * When not passed, locale_courseId joins locale and courseId with an underscore, so "en" and "c1"
 * give "en_c1".
 */
data class CourseEntity(
    val courseId: String,
    val updatedAt: Long,
    val locale: String,
    val name: String,
    val courseColorHex: String,
    val benefits: List<String>,
    val category: String,
    val heroImage: String,
    val libraryImage: String,
    val certificatePlaceholderUrl: String?,
    val certificateRequirements: String?,
    val description: String,
    val shortDescription: String,
    val certificateDescription: String?,
    val introDescription: String?,
    val sortOrder: Int,
    val overviewSectionIds: List<String>,
    val examIds: List<String>,
    val unitIds: List<String>,
    val locale_courseId: String = locale + "_" + courseId
)
