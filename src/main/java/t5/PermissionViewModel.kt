/*
 * Decides what the permission dialog does next and publishes that choice through results, which
 * the fragment observes.
 */
package t5

import android.os.Build
import androidx.lifecycle.ViewModel
import app.dogo.analytics.AppEvents
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import livedata.Event

class PermissionViewModel(
  private val tracker: AnalyticsTracker,
  private val preferenceService: PreferenceService
) : ViewModel() {

  enum class Action {
    NOTHING,
    OPEN_SETTINGS,
    TRIGGER_PERMISSION_REQUEST,
  }

  val results = Event<Action>()

  companion object

  fun onCancelAction() {
    results.postValue(Action.NOTHING)
  }

  fun onPermissionAction() {
    tracker.trackEvent(AppEvents.notificationSettingsOpened)
    val requestedCount = preferenceService.permissionRequestCount
    // A runtime request is used only on API 33+ with fewer than two recorded requests; for
    // example, a count of 2, or API 32, yields OPEN_SETTINGS. The count is only read here, never
    // raised.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && requestedCount < 2) {
      results.postValue(Action.TRIGGER_PERMISSION_REQUEST)
    } else {
      results.postValue(Action.OPEN_SETTINGS)
    }
  }
}
