/*
 * Pairs a user id with a current dog id and leaves out all other user fields.
 */
package app.dogo.android.persistencedb.room.entity

data class UserCurrentDogIdUpdate(
    val id: String,
    val currentDogId: String
)
