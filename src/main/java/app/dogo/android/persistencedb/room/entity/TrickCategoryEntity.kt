/*
 * Holds one category's localized name plus a combined locale-and-id string.
 */
package app.dogo.android.persistencedb.room.entity

/**
 * locale_categoryId defaults to locale, underscore, id: "en" and "c1" give "en_c1".
 */
data class TrickCategoryEntity(
    val categoryId: String,
    val locale: String,
    val name: String,
    val updatedAt: Long,
    val locale_categoryId: String = "${locale}_$categoryId",
)
