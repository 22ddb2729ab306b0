package app.dogo.com.dogo_android.enums

/**
 * Paths of the realtime database; [forId] fills in the id of the node.
 */
enum class DatabasePath(private val pattern: String) {
    dogName("dogs/%s/name"),
    reminder("reminders/%s"),
    userDogFriends("users/%s/dogs");

    fun forId(id: String): String = pattern.format(id)
}
