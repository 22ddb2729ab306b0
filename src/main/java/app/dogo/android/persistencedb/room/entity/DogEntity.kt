package app.dogo.android.persistencedb.room.entity

/**
 * A dog of the signed-in user as stored in the user database. [birthday] is "yyyy-MM-dd";
 * [parentId] is the user the dog was stored for.
 */
data class DogEntity(
    val id: String,
    val creatorId: String,
    val name: String? = null,
    val breedId: String? = null,
    val customBreed: String? = null,
    val birthday: String? = null,
    val birthdayExact: Boolean? = null,
    val gender: String? = null,
    val avatarUrl: String? = null,
    val parentId: String = "",
    val createTimeMs: Long? = null,
)
