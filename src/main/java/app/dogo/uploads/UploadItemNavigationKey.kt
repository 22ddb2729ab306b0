/*
 * A parcelable navigation key for showing one upload item. It creates a
 * PrepareForRecordingFragment, tracks the exam summary event with the item's trick id, and picks
 * the status bar color from isConsentSummary.
 */
package app.dogo.uploads

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TrickIdParam
import kotlinx.parcelize.Parcelize
import app.dogo.resources.ColorRes
import tracking.with
import app.dogo.trick.TorteTroSubmission
import app.dogo.trick.TorteTroUploadItem
import tortetro.TorteTroMapper

@Parcelize
class UploadItemNavigationKey(val uploadItem: TorteTroUploadItem, val isConsentSummary: Boolean=false) :
    NavigationScreen() {

    companion object {
        /**
         * The submission is mapped through TorteTroMapper, and isConsentSummary stays at its
         * default of false.
         */
        fun fromItem(item: TorteTroSubmission): UploadItemNavigationKey {
            return UploadItemNavigationKey(TorteTroMapper.toUploadItemFromSubmission(item))
        }
    }

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.examSummary.of(TrickIdParam() with uploadItem.trickId)

    override fun createFragment(): Fragment {
        // Each call builds a new fragment, and this method passes none of the key's fields into
        // it.
        return PrepareForRecordingFragment()
    }

    /**
     * Consent summaries get the consent status bar color, and every other screen gets the default.
     */
    override val statusBarColor: Int? get() = when {
        isConsentSummary -> ColorRes.statusBarConsent
        else -> ColorRes.statusBarDefault
    }

}
