/*
 * Defines how a survey is started: either build its landing screen or navigate to it directly.
 */
package melroRa

import app.dogo.com.dogo_android.util.navigation.AppScreen

interface MelroRa {
    fun createLandingScreen(
        fragmentReturnId: String,
        postSurveyScreen: AppScreen,
        prefillAnswers: Map<String, List<String>>
    ): AppScreen
    /**
     * Takes the same inputs as createLandingScreen: a return id, a follow-up screen and prefilled
     * answers.
     */
    fun openSurvey(
        fragmentReturnId: String,
        postSurveyScreen: AppScreen,
        prefillAnswers: Map<String, List<String>>
    )
}
