/*
 * Logs an analytics event for the tool that was switched to, passing the tool's trackingName as
 * the type parameter.
 */
package tools

import app.dogo.analytics.ClickerEvents
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.TypeParam

class ToolViewModel(
    private val tracker: AnalyticsTracker
) : ViewModel() {

    fun trackToolSelection(tool: Tool) {
        tracker.logEvent(ClickerEvents.clickerActiveView.withParameter(TypeParam() to tool.trackingName))
    }

}
