/*
 * Property delegate that, on each read from a Fragment, builds a new OnboardingFlowNavigator from
 * two navigators made for that fragment; nothing is cached, so repeated reads give separate
 * instances.
 */
package app.dogo.com.dogo_android.onboarding_v2

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.createFragmentNavigator
import kotlin.reflect.KProperty
import melroRa.FragmentNavigatorDelegate

class OnboardingFlowDelegate {
    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): OnboardingFlow {
        val surveyLauncher = FragmentNavigatorDelegate().getValue(thisRef, property)
        val simpleNavigator = createFragmentNavigator(thisRef)
        return OnboardingFlowNavigator(
            surveyLauncher,
            simpleNavigator,
        )
    }
}
