/*
 * Plain value record of a policy's id, status string and owner id.
 */
package app.dogo.android.persistencedb.room.entity

data class PolicyEntity(
    val id: String,
    val status: String,
    val ownerId: String
)
