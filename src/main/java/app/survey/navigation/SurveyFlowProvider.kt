/*
 * Lets a Fragment property use by SurveyFlowProvider(), which builds a survey flow over that
 * fragment's navigator at delegation time.
 */
package app.survey.navigation

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.fragmentNavigator
import kotlin.reflect.KProperty

class SurveyFlowProvider {
    operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>): SurveyFlow =
        SurveyFlowImpl(fragmentNavigator(thisRef))
}
