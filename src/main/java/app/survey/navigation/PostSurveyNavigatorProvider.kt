/*
 * Lets a Fragment property use by PostSurveyNavigatorProvider(), which creates a navigator over
 * that fragment's navigator when delegation happens.
 */
package app.survey.navigation

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.fragmentNavigator
import kotlin.reflect.KProperty

class PostSurveyNavigatorProvider {
    operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>): PostSurveyNavigator =
        PostSurveyNavigatorImpl(fragmentNavigator(thisRef))
}
