/*
 * Decides whether the onboarding notification step has anything to show, and relays the permission
 * result back to the fragment. On creation it starts a coroutine that asks the repository for a
 * bundle and posts either NotificationData or Idle to state. The fragment sends a found bundle
 * back through savePermissionBundle, and the result later arrives through permissionOutcome, which
 * is the repository's own outcomeChannel.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import logging.AppLogger

class NotificationViewModelV2(
    private val propertyBundle: PropertyBundle,
    private val notificationPermissionPopUpRepository: NotificationPermissionPopUpRepository,
) : ViewModel() {
    val state: SingleLiveEvent<NotificationState> = SingleLiveEvent()

    /**
     * This is the repository's channel, not a new one, so outcomes the repository emits reach
     * whoever observes this view model.
     */
    val permissionOutcome: SingleLiveEvent<NotificationPermissionFlowOutcome> =
        notificationPermissionPopUpRepository.outcomeChannel

    /**
     * Runs once per view model, so a recreated fragment that gets the same view model does not
     * repeat the lookup.
     */
    init {
        checkPermissionState()
    }

    fun savePermissionBundle(bundle: NotificationPermissionBundle) {
        notificationPermissionPopUpRepository.dispatchBundle(bundle)
    }

    private fun checkPermissionState() {
        viewModelScope.launch {
            runCatching {
                val bundle =
                    notificationPermissionPopUpRepository.createBundleIfNeeded(
                        NotificationPermissionBundle.PermissionSource.WELCOME,
                        propertyBundle.viewSource,
                    )
                NotificationState.fromBundle(bundle)
            }
                .onFailure {
                    AppLogger.error(it)
                }
                // A failed lookup still moves the flow on, as if there were no bundle
                .getOrDefault(NotificationState.Idle)
                .let {
                    // postValue delivers the state on the main thread, whichever thread the
                    // coroutine is on.
                    state.postValue(it)
                }
        }
    }

    sealed class NotificationState {
        companion object {
            /**
             * A null bundle maps to Idle; for example, createBundleIfNeeded returning null makes
             * the fragment navigate back at once.
             */
            fun fromBundle(data: NotificationPermissionBundle?): NotificationState {
                return if (data != null) {
                    NotificationData(data)
                } else {
                    Idle
                }
            }
        }

        data class NotificationData(
            val data: NotificationPermissionBundle,
        ) : NotificationState()

        object Idle : NotificationState()
    }

    /**
     * viewSource goes to createBundleIfNeeded together with the WELCOME source.
     */
    data class PropertyBundle(val viewSource: String)
}
