/*
 * Holds a user record whose abBucket and partnerSource default to null when omitted.
 */
package app.dogo.android.persistencedb.room.entity

data class UserEntity(
    val id: String,
    val currentDogId: String,
    val abBucket: Long? = null,
    val partnerSource: String? = null
)
