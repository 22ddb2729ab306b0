package app.survey.navigation

import app.dogo.com.dogo_android.util.navigation.NavigationScreen2

/**
 * openPostSurvey navigates at once; buildPostSurveyScreen only returns the screen and leaves
 * showing it to the caller.
 */
interface PostSurveyNavigator {

    fun openPostSurvey(
        fragmentReturnId: String,
        postSurveyScreen: NavigationScreen2,
        prefillAnswers: Map<String, List<String>>,
    )

    fun buildPostSurveyScreen(
        fragmentReturnId: String,
        postSurveyScreen: NavigationScreen2,
        prefillAnswers: Map<String, List<String>>,
    ): NavigationScreen2
}
