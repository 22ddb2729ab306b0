/*
 * Holds one localized course unit and the id and kind of each content item in it; locale_unitId
 * defaults to locale, an underscore, then unitId.
 */
package app.dogo.android.persistencedb.room.entity

data class CourseUnitEntity(
    val unitId: String,
    val updatedAt: Long,
    val locale: String,
    val name: String,
    val locale_unitId: String = locale + "_" + unitId,
    val contentIds: List<ContentMetaData>
) {
    data class ContentMetaData(
        val id: String,
        val contentType: ContentType
    )

    enum class ContentType {
        TRICK,
        ARTICLE,
        QUIZ
    }
}
