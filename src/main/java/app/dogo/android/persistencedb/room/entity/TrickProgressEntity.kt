/*
 * Holds one dog's progress on a trick: update time, optional last view, and where it was viewed
 * from.
 */
package app.dogo.android.persistencedb.room.entity

data class TrickProgressEntity(
    val trickId: String,
    val dogId: String,
    val updatedAt: Long,
    val lastViewedAt: Long? = null,
    val wasViewedFromLibrary: Boolean = false,
    val wasViewedFromPrograms: Boolean = false
)
