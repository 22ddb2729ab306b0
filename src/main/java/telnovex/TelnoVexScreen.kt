/*
 * Parcelable navigation key for this screen. It carries the entry data, tracker, reminder
 * interval, source and return tags, creates a new TelnoVexFragment each time, and reports the
 * introSmartReminders analytics event.
 */
package telnovex

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents
import kotlinx.parcelize.Parcelize
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix as RendatiaEntryData

@Parcelize
class TelnoVexScreen(
    val data: RendatiaEntryData,
    val rendatiaTracker: RendatiaTracker,
    val reminderIntervalMs: Long,
    val source: String,
    override val fragmentParentReturnTag: String,
    override val fragmentReturnTag: String
) : TrackedScreenKey() {

    override fun createFragment(): Fragment {
        return TelnoVexFragment()
    }

    /**
     * Returns the same fixed event whatever the source or other fields hold.
     */
    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.introSmartReminders.toParameterizedEvent()
    }
}
