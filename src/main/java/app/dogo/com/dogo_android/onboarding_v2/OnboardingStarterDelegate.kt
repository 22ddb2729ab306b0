/*
 * Property delegate for activities that returns a new WelcomeOnboardingStarter, built on that
 * activity's navigation handler, on every read.
 */
package app.dogo.com.dogo_android.onboarding_v2

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.util.createNavigationHandler
import kotlin.reflect.KProperty

class OnboardingStarterDelegate {
    operator fun getValue(thisRef: FragmentActivity, property: KProperty<*>): OnboardingStarter =
        WelcomeOnboardingStarter(createNavigationHandler(thisRef))
}
