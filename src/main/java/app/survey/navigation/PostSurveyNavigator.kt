/*
 * Declares how to open the post-survey flow, or only build its entry screen key, from a return id,
 * a follow-up screen and prefilled answers.
 */
package app.survey.navigation

import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey

interface PostSurveyNavigator {

    fun openPostSurvey(
        fragmentReturnId: String,
        postSurveyScreen: TrackedScreenKey,
        prefillAnswers: Map<String, List<String>>,
    )

    fun buildPostSurveyScreen(
        fragmentReturnId: String,
        postSurveyScreen: TrackedScreenKey,
        prefillAnswers: Map<String, List<String>>,
    ): TrackedScreenKey
}
