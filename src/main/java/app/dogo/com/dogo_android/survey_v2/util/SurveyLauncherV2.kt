package app.dogo.com.dogo_android.survey_v2.util

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.survey_v2.domain.SurveySessionV2
import app.dogo.com.dogo_android.survey_v2.ui.landing.SurveyLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigate
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlin.reflect.KProperty

/**
 * Starts a survey from a fragment: opens the survey's landing screen with a new session, which
 * returns to [fragmentReturnTag] and shows [postSurveyScreen] once the survey ends.
 */
class SurveyLauncherV2(private val fragment: Fragment) {
    fun launch(
        fragmentReturnTag: String,
        postSurveyScreen: AppScreen,
        answers: Map<String, List<String>>,
    ) {
        val session =
            SurveySessionV2(
                fragmentParentReturnTag = fragmentReturnTag,
                postSurveyScreen = postSurveyScreen,
                answers = answers,
                surveyType = SurveySessionV2.SurveyType.Onboarding,
                generationType = SurveySessionV2.GenerationType.DEFAULT,
            )
        fragment.activity?.navigate(SurveyLandingScreen(session))
    }
}

/** Gives the fragment a [SurveyLauncherV2] bound to it. */
class SurveyLauncherDelegate {
    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): SurveyLauncherV2 = SurveyLauncherV2(thisRef)
}
