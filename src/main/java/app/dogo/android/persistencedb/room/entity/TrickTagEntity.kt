/*
 * Holds a localized trick tag with a hidden flag; its key defaults to locale, underscore, tagId.
 */
package app.dogo.android.persistencedb.room.entity

data class TrickTagEntity(
    val tagId: String,
    val locale: String,
    val name: String,
    val updatedAt: Long,
    val hidden: Boolean,
    val locale_tagId: String = "${locale}_$tagId"
)
