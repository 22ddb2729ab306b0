/*
 * Parcelable navigation target for the recording screen that carries one upload item and builds
 * both the fragment to show and an analytics event tagged with that item's trick id.
 */
package app.dogo.com.dogo_android.tortetro.record

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.tortetro.TorteTroUploadItem
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrickIdParameter
import app.dogo.shared.models.event.TrackingParameters

import analytics.Analytics

import kotlinx.parcelize.Parcelize

@Parcelize
data class TorteTroRecordScreen(
    val uploadItem: TorteTroUploadItem,
) : AppScreen() {
    override fun createFragment(): Fragment = TorteTroRecordFragment()

    /**
     * The trick id parameter comes from the upload item held by this screen.
     */
    override fun createTrackingParameters(): TrackingParameters =
        Analytics.tracker.torteTroRecordScreenEvent().withParameter(
            TrickIdParameter(),
            uploadItem.trickId,
        )
}
