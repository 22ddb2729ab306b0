package app.dogo.com.dogo_android.temp

/**
 * The signed-in user as the policy screens see it.
 */
class User {
    /**
     * The user's answer to a policy, under the status string the backend stores for it.
     */
    enum class ConsentStatus(val value: String) {
        ACCEPTED("accepted"),
        SEEN("seen"),
    }
}
