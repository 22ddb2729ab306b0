/*
 * Implements the post-survey navigator on top of a ScreenNavigator. Building wraps the arguments
 * in a landing screen, and opening builds that screen and then navigates to it.
 */
package app.survey.navigation

import app.dogo.com.dogo_android.survey_v2.ui.landing.LandingScreen
import app.dogo.com.dogo_android.util.ScreenNavigator
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.onboarding.SurveySession

/**
 * Every ScreenNavigator call not overridden here is forwarded to simpleNavigator.
 */
internal class PostSurveyNavigatorImpl(
    private val simpleNavigator: ScreenNavigator,
) : PostSurveyNavigator, ScreenNavigator by simpleNavigator {

    override fun openPostSurvey(
        fragmentReturnId: String,
        postSurveyScreen: TrackedScreenKey,
        prefillAnswers: Map<String, List<String>>,
    ) {
        val appScreen = buildPostSurveyScreen(
            fragmentReturnId = fragmentReturnId,
            postSurveyScreen = postSurveyScreen,
            prefillAnswers = prefillAnswers
        )
        simpleNavigator.navigateTo(appScreen)
    }


    /**
     * The return id becomes the session's parent return tag, and the generation type and survey
     * type are always DEFAULT and Standard.
     */
    override fun buildPostSurveyScreen(
        fragmentReturnId: String,
        postSurveyScreen: TrackedScreenKey,
        prefillAnswers: Map<String, List<String>>,
    ): TrackedScreenKey = LandingScreen(
        surveySession = SurveySession(
            fragmentParentReturnTag = fragmentReturnId,
            postSurveyScreen = postSurveyScreen,
            prefillAnswers = prefillAnswers,
            generationType = SurveySession.GenerationType.DEFAULT,
            surveyType = SurveySession.SurveyType.Standard
        )
    )
}
