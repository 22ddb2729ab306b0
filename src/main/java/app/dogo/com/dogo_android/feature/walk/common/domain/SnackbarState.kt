package app.dogo.com.dogo_android.feature.walk.common.domain

/**
 * Snackbar visibility state machine.
 *
 * Hidden  — no active trigger, snackbar is not visible.
 * Pending — triggered, waiting to be shown.
 * Shown   — currently visible, waiting for dismissal.
 */
sealed class SnackbarState {
    /**
     * A new state needs a matching branch in CommandEmitter, whose when covers exactly these
     * three.
     */
    data object Hidden : SnackbarState()
    data object Pending : SnackbarState()
    data object Shown : SnackbarState()
}
