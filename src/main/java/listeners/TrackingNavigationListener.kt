/*
 * Declares the callbacks for the tracking tab's toolbar and navigation entries. All nine members
 * have no default body, so every implementer must supply each one.
 */
package listeners

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.streak.CareStreak

/**
 * Callbacks of the tracking tab's toolbar and navigation entries.
 */
interface TrackingNavigationListener {
    fun onArticlesClicked()
    fun onDailyTrainingClicked()
    fun onToolsClicked()
    fun onSwitchDogClicked()
    fun onHelplineClicked()
    fun onLoginClicked()
    /**
     * Passes on the care streak that was tapped.
     */
    fun onCareStreakClicked(careStreak: CareStreak)
    fun onDogProfileClicked(profile: DogProfile)
    /**
     * The implementer decides whether the toolbar is shown.
     */
    fun showsToolbar(): Boolean
}
