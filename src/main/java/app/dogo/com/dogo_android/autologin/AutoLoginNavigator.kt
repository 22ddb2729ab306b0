package app.dogo.com.dogo_android.autologin

import androidx.fragment.app.FragmentActivity

/**
 * Handles a pending auto-login reason on an onboarding screen: the Embark welcome shows the
 * Embark plan dialog (unless the plan is unlocked already).
 */
object AutoLoginNavigator {
    fun handleAutoLoginError(activity: FragmentActivity) {
        activity.showPlanIfNeeded()
    }
}

/**
 * The legacy onboarding's name for the same redirect.
 */
object AutoLoginHelper {
    fun handleRedirect(activity: FragmentActivity) = AutoLoginNavigator.handleAutoLoginError(activity)
}
