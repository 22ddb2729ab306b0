package app.dogo.com.dogo_android.view.main_screen

import android.os.Parcelable
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardScreen
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardScreen
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.ui.GaldaZaScreen
import app.dogo.com.dogo_android.library.LibraryScreen
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogPreviewTransitionScreen
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.deeplink.MainFlowDestination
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

    /** [userInitiated]: the user tapped the tab (the walk tab then decides on its partner offer). */
    fun createScreen(destination: MainFlowDestination?, userInitiated: Boolean = false): BaseScreenKey =
        when (this) {
            HOME -> CourseDashboardScreen((destination as? MainFlowDestination.CourseFlow)?.subDestination)
            LIBRARY -> LibraryScreen((destination as? MainFlowDestination.Library)?.subDestination)
            TRACKING -> TrackingDashboardScreen((destination as? MainFlowDestination.TrackingTab)?.subDestination)
            WALKS -> GaldaZaScreen(destination = (destination as? MainFlowDestination.WalkTab)?.subDestination, isUserInitiatedEntry = userInitiated)
            PROFILE -> DogPreviewTransitionScreen((destination as? MainFlowDestination.DogProfile)?.subDestination)
        }

    companion object {
        fun forName(tabName: String?): MainScreenTab? = entries.firstOrNull { it.tabName == tabName }

        /** The tab a main flow deep link opens; links that name no tab open the home tab. */
        fun forDestination(destination: MainFlowDestination?): MainScreenTab =
            when (destination) {
                is MainFlowDestination.Library, is MainFlowDestination.KnowledgeBase -> LIBRARY
                is MainFlowDestination.TrackingTab -> TRACKING
                is MainFlowDestination.WalkTab -> WALKS
                is MainFlowDestination.DogProfile, is MainFlowDestination.DogOwnerAccepted -> PROFILE
                else -> HOME
            }

        /** The main flow sub-destination inside a deep link, whichever wrapper carries it. */
        fun subDestinationOf(destination: Parcelable?): MainFlowDestination? =
            when (destination) {
                is MainFlowDestination -> destination
                is DogoDeeplinkDestination.MainFlow -> destination.subDestination
                else -> null
            }
    }
}
