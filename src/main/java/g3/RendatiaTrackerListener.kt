package g3

import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem

/**
 * Callbacks an implementer receives from the rendatia tracker UI, one per user action.
 */
interface RendatiaTrackerListener {
    fun onDismiss()
    fun onTrackingTypeSelected(trackingType : RendatiaTrackerCardItem.Type)
    fun onAddClicked()
    fun onItemClicked(item : RendatiaTrackerCardItem)
    fun onActionSelected(action : String)

    fun onRefresh()
}
