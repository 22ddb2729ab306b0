/*
 * Property delegate that builds a new SurveyFlowNavigator from the host fragment's navigator on
 * every read and exposes it as SurveyFlow.
 */
package melroRa

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.createFragmentNavigator
import kotlin.reflect.KProperty

class SurveyCoordinatorDelegate() {
    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): SurveyFlow = SurveyFlowNavigator(simpleNavigator = thisRef.createFragmentNavigator())
}
