package cards

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import g3.RendatiaTrackerListener

/**
 * Callbacks of the tracking dashboard's cards. The rendatia tracker card calls its
 * [RendatiaTrackerListener] members, which reach the matching card callbacks here.
 */
interface TrackingCardListener : RendatiaTrackerListener {
    fun onRecurringRemindersClicked()
    fun onScheduleClicked()
    fun onRendatiaInsightsClicked()
    fun onScheduleActionClicked(action: String)
    fun onAddRendatiaEventClicked(trackingType: RendatiaTrackerCardItem.Type)
    fun onRendatiaRemindersClicked(item: RendatiaTrackerCardItem)

    override fun onTrackingTypeSelected(trackingType: RendatiaTrackerCardItem.Type) = onAddRendatiaEventClicked(trackingType)
    override fun onItemClicked(item: RendatiaTrackerCardItem) = onRendatiaRemindersClicked(item)
    override fun onActionSelected(action: String) = onScheduleActionClicked(action)
    override fun onDismiss() {}
    override fun onAddClicked() {}
    override fun onRefresh() = onRendatiaInsightsClicked()
}
