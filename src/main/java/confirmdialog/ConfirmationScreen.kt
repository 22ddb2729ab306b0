/*
 * Navigation key for the confirmation dialog: it builds a ConfirmationDialogFragment and logs
 * tiktokPleaseFollow with no parameters.
 */
package confirmdialog

import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import kotlinx.parcelize.Parcelize

@Parcelize
class ConfirmationScreen : DialogNavigationScreen() {

    override fun createFragment() = ConfirmationDialogFragment()

    override fun createTrackingParameters() = AnalyticsEvents.tiktokPleaseFollow.noParams()

}
