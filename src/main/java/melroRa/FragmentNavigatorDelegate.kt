/*
 * Property delegate that builds a new SurveyNavigator around the host fragment's navigator on
 * every read and exposes it as MelroRa.
 */
package melroRa

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.createFragmentNavigator
import kotlin.reflect.KProperty

class FragmentNavigatorDelegate {
    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): MelroRa = SurveyNavigator(simpleNavigator = thisRef.createFragmentNavigator())
}
