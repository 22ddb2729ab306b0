/*
 * Describes the weight history destination: the fragment to show, the analytics tracking
 * parameters for the screen, and its status bar color.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.history

import analytics.Analytics
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize
import app.resources.AppColors

/**
 * History screen showing the weight events.
 */
@Parcelize
class WeightHistoryScreen : AppScreen() {

    /**
     * Returns a new fragment on each call; that fragment expects this screen under its SCREEN_KEY
     * argument.
     */
    override fun createFragment(): Fragment {
        return WeightHistoryFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.weightHistoryScreen().toTrackingParameters()
    }

    override val statusBarColor: Int? get() {
        return AppColors.status_bar
    }
}
