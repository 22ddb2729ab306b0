/*
 * Pairs a PermissionSource value with a viewSource string, as plain immutable data with no
 * behavior.
 */
package app.dogo.com.dogo_android.repository.domain

data class NotificationPermissionBundle(
    val source: PermissionSource,
    val viewSource: String,
) {
    enum class PermissionSource {
        TRAINING_REMINDER,
        HEALTH_REMINDER,
        WEIGHT_REMINDER,
        RENDATIA_REMINDER,
        RECURRING_REMINDER,
        WELCOME
    }
}
