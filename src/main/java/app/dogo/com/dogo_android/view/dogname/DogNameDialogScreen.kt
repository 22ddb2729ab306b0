/*
 * Describes the dog-name dialog as a navigation screen that creates a new DogNameDialogFragment
 * with a Boolean result and reports an analytics event with no parameters.
 */
package app.dogo.com.dogo_android.view.dogname

import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize

@Parcelize
class DogNameDialogScreen : AppDialogWithCallbackScreen<Boolean>() {

    override fun createFragment(): DogNameDialogFragment {
        return DogNameDialogFragment()
    }

    override fun createTrackingParameters(): TrackingParameters? {
        return AnalyticsEvents.dogNameDialog.noParams()
    }
}
