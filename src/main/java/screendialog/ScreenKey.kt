/*
 * Navigation key that carries a TorteTroItem for ScreenDialogFragment, which reads this key back
 * from its arguments. It also supplies that dialog's status bar color and analytics event.
 */
package screendialog

import app.dogo.analytics.AnalyticsEvents
import androidx.annotation.ColorRes
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TrickIdParam
import kotlinx.parcelize.Parcelize
import resources.Colors
import app.dogo.trick.TorteTroItem

@Parcelize
class ScreenKey(val item: TorteTroItem) : CreatableDialogScreen<TorteTroItem>() {

    override fun createFragment(): ScreenDialogFragment {
        return ScreenDialogFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent? {
        // The examSummary event is tagged with the item's trick id.
        return AnalyticsEvents.examSummary.withParams(TrickIdParam() to item.trickContent.trickId)
    }

    @get:ColorRes
    override val statusBarColor: Int
        get() = Colors.statusBar


}
