/*
 * Plain value record tying a trick id to a video id and dog name.
 */
package app.dogo.android.persistencedb.room.entity

data class GoodExamplesEntity(
    val entityId: String,
    val trickId: String,
    val videoId: Long,
    val updatedAt: Long,
    val dogName: String
)
