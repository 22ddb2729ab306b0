/*
 * Closed set of two singleton flags: Tracked or Untracked.
 */
package app.dogo.com.dogo_android.feature.walk.common.domain

sealed class SnackbarTracking {
    object Tracked : SnackbarTracking()
    object Untracked : SnackbarTracking()
}
