package app.dogo.com.dogo_android.view.main_screen

import android.os.Parcelable
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardScreen
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardScreen
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.ui.GaldaZaScreen
import app.dogo.com.dogo_android.library.LibraryScreen
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogPreviewScreen
import app.dogo.com.dogo_android.util.deeplink.DeepLinkDestination
import app.dogo.com.dogo_android.util.deeplink.DeeplinkDestination2
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey

/**
 * The main screen's tabs. [tabName] is the tab's name in tab intents and analytics sources; each
 * tab's root screen takes the deep link's sub-destination when the link points into the tab.
 */
enum class MainScreenTab(val tabName: String) {
    HOME("home_tab"),
    LIBRARY("library_tab"),
    TRACKING("tracking_tab"),
    WALKS("walk_tab"),
    PROFILE("profile_tab");

    fun createScreen(destination: DeepLinkDestination?): BaseScreenKey =
        when (this) {
            HOME -> CourseDashboardScreen((destination as? DeepLinkDestination.CourseFlow)?.subDestination)
            LIBRARY -> LibraryScreen()
            TRACKING -> TrackingDashboardScreen((destination as? DeepLinkDestination.TrackingTab)?.subDestination)
            WALKS -> GaldaZaScreen(destination = (destination as? DeepLinkDestination.WalkTab)?.subDestination)
            PROFILE -> DogPreviewScreen((destination as? DeepLinkDestination.DogProfile)?.subDestination)
        }

    companion object {
        fun forName(tabName: String?): MainScreenTab? = entries.firstOrNull { it.tabName == tabName }

        /** The tab a main flow deep link opens; links that name no tab open the home tab. */
        fun forDestination(destination: DeepLinkDestination?): MainScreenTab =
            when (destination) {
                is DeepLinkDestination.Library, is DeepLinkDestination.KnowledgeBase -> LIBRARY
                is DeepLinkDestination.TrackingTab -> TRACKING
                is DeepLinkDestination.WalkTab -> WALKS
                is DeepLinkDestination.DogProfile, is DeepLinkDestination.DogOwnerAccepted -> PROFILE
                else -> HOME
            }

        /** The main flow sub-destination inside a deep link, whichever wrapper carries it. */
        fun subDestinationOf(destination: Parcelable?): DeepLinkDestination? =
            when (destination) {
                is DeepLinkDestination -> destination
                is DeeplinkDestination2.MainFlowDestination -> destination.subDestination
                else -> null
            }
    }
}
