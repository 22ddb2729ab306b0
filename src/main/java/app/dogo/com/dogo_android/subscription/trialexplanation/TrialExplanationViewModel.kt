/*
 * Holds the trial screen's view data, built once from the free trial days, and exposes sign-in
 * state read live from AuthService. When the reminder switch is turned on, it tracks the event and
 * dispatches a notification-permission request.
 */
package app.dogo.com.dogo_android.subscription.trialexplanation

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.subscription.trialexplanation.compose.TrialExplanationViewData
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.analytics.PurchaseEvents

class TrialExplanationViewModel(
    val propertyBundle: PropertyBundle,
    private val authService: AuthService,
    private val notificationPermissionPopUpRepository: NotificationPermissionPopUpRepository
) : ViewModel() {

    /**
     * Built once for the view model's lifetime, so the switch state survives configuration
     * changes.
     */
    val screenData = TrialExplanationViewData(freeTrialDays = propertyBundle.freeTrialDays)

    /**
     * These getters query authService on every access, so onCloseScreen always passes the values
     * current at close time.
     */
    val isUserNameSet: Boolean
        get() = authService.hasDisplayName

    val isUserSignedIn: Boolean
        get() = authService.isAuthenticated

    fun triggerNotificationPopUp() {
        notificationPermissionPopUpRepository.dispatchBundle(
            NotificationPermissionBundle(NotificationPermissionBundle.PermissionSource.WELCOME, viewSource = "onboarding")
        )
    }

    /**
     * The state is updated first. Only enabling the switch tracks the event and dispatches the
     * WELCOME permission bundle, so each off-to-on toggle fires both again, while disabling the
     * switch only changes the state.
     */
    fun updateCheckedState(isChecked: Boolean) {
        screenData.onCheckedChange(isChecked)

        if (isChecked) {
            AnalyticsTracker.track(PurchaseEvents.instance.freeTrialReminderEnabled.build())
            triggerNotificationPopUp()
        }
    }

    data class PropertyBundle(
        val freeTrialDays: Int
    )
}
