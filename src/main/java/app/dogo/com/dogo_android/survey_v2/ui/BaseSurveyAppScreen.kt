/*
 * Base survey screen that reports forceFullScreen as true for subclasses that keep this getter.
 */
package app.dogo.com.dogo_android.survey_v2.ui

import android.annotation.SuppressLint
import app.dogo.com.dogo_android.util.navigation.AppScreen

@SuppressLint("ParcelCreator")
abstract class BaseSurveyAppScreen : AppScreen() {

    override val forceFullScreen: Boolean
        get() = true

}
