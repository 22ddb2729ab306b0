package base

import app.dogo.com.dogo_android.util.extensionfunction.showError

/**
 * [BaseComposeFragment] for the recurring reminder list: its view is [ScreenContent], and the
 * errors it hands to [handleError] show as an error dialog.
 */
abstract class RecurringReminderListViewModelHost : BaseComposeFragment() {
    open fun shouldShowTopBar(): Boolean = false

    fun handleError(error: Throwable) = showError(error)
}
