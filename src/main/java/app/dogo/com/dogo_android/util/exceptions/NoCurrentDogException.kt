/*
 * Illegal-state exception whose message embeds the given user id.
 */
package app.dogo.com.dogo_android.util.exceptions

class NoCurrentDogException(userId: String) : IllegalStateException(
    "User $userId has no current dog"
)
