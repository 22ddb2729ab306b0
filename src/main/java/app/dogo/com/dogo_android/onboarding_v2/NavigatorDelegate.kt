package app.dogo.com.dogo_android.onboarding_v2

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.fragmentNavigator
import app.survey.navigation.PostSurveyNavigatorImpl
import kotlin.reflect.KProperty

/**
 * Gives an onboarding screen its navigator: the onboarding router over the fragment's own screen
 * navigator, with the survey screens built through the post-survey navigator.
 */
class NavigatorDelegate {
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): OnboardingNavigatorV2 {
        val screenNavigator = thisRef.fragmentNavigator()
        return OnboardingRouter(PostSurveyNavigatorImpl(screenNavigator), screenNavigator)
    }
}

typealias OnboardingNavigatorV2Delegate = NavigatorDelegate
