package app.dogo.com.dogo_android.feature.walk.common.domain

/**
 * Commands emitted to the UI layer controlling snackbar visibility. Only
 * show / dismiss transitions produce a command; the `Shown` state of
 * [SnackbarState] maps to none.
 */
enum class SnackbarCommand { Show, Dismiss }
