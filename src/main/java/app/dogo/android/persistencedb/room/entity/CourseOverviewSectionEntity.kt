/*
 * Holds one localized overview section of a course; locale_sectionId defaults to locale, an
 * underscore, then sectionId.
 */
package app.dogo.android.persistencedb.room.entity

data class CourseOverviewSectionEntity(
    val sectionId: String,
    val updatedAt: Long,
    val locale: String,
    val name: String,
    val content: String,
    val locale_sectionId: String = locale + "_" + sectionId
)
