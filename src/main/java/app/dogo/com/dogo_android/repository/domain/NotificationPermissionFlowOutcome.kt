/*
 * Models how the notification permission flow ended, completed or aborted, with both cases
 * carrying the same optional view source.
 */
package app.dogo.com.dogo_android.repository.domain

sealed class NotificationPermissionFlowOutcome {
    abstract val viewSource: String?

    data class Completed(
        override val viewSource: String?
    ) : NotificationPermissionFlowOutcome()

    data class Aborted(
        override val viewSource: String?
    ) : NotificationPermissionFlowOutcome()
}
