/*
 * Holds the age bracket the user picks and reports it to analytics when they move on.
 * selectInterval must run before trackNextClick, because selectedInterval is lateinit and reading
 * it earlier throws.
 */
package solnozo

import app.dogo.analytics.ReminderEvents
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.enums.AgeBracket
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.GenericValueParam

class BreedSelectionItem(
    private val dogName: String,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    lateinit var selectedInterval: AgeBracket
    /**
     * Starts false and turns true on the first pick; nothing here sets it back to false.
     */
    val hasSelection = MutableLiveData(false)
    val title: String
        get() = Utilities.getDogNameOrDefault(dogName, App.app.resources)

    fun selectInterval(interval: AgeBracket) {
        selectedInterval = interval
        hasSelection.value = true
    }

    fun trackNextClick() {
        tracker.logEvent(
            ReminderEvents.birthdayIntervalSaved
                .withParameter(GenericValueParam() to selectedInterval.trackingValue),
        )
    }
}
