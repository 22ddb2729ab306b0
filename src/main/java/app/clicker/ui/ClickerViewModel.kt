/*
 * Sends the clicker-tapped analytics event through the injected tracker each time logTap runs.
 */
package app.clicker.ui

import androidx.lifecycle.ViewModel
import app.dogo.analytics.ClickerEvents
import app.dogo.com.dogo_android.tracking.AnalyticsTracker

class ClickerViewModel(private val tracker: AnalyticsTracker) : ViewModel() {
    fun logTap() = tracker.logEvent(ClickerEvents.clickerTapped)
}
