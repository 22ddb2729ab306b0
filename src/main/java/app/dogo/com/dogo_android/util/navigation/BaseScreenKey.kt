package app.dogo.com.dogo_android.util.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Common part of the app's screen keys ([AppScreen], [TrackedScreenKey] and their subclasses).
 * A key either builds a fragment ([createFragment]) or names an activity ([activityClass]); the
 * fragment or the intent carries the key under "SCREEN_KEY".
 */
abstract class BaseScreenKey(private val defaultReturnTag: String? = null) : Parcelable {

    /** Back stack name of the screen; screens opened from it return here through this tag. */
    open val tag: String
        get() = javaClass.name

    /** Tag of the back stack entry that this screen returns to; its own tag when none was given. */
    open val fragmentReturnTag: String
        get() = defaultReturnTag ?: tag

    open val fragmentParentReturnTag: String
        get() = fragmentReturnTag

    open val forceFullScreen: Boolean
        get() = false

    /** Colour resource for the status bar while the screen shows; null keeps the current one. */
    open val statusBarColor: Int?
        get() = null

    open fun isWhiteStatusBarUiEnabled(): Boolean = false

    /** Activity that shows this screen; null for fragment screens. */
    open val activityClass: Class<*>?
        get() = null

    open fun createFragment(): Fragment? = null

    open fun buildIntent(context: Context): Intent =
        Intent(context, requireNotNull(activityClass) { "${javaClass.name} names no activity" })
            .putExtra(SCREEN_KEY, this)

    /** The screen's fragment with this key in its arguments; null for activity screens. */
    fun newFragment(): Fragment? =
        createFragment()?.also { fragment ->
            val arguments = fragment.arguments ?: Bundle()
            arguments.putParcelable(SCREEN_KEY, this)
            fragment.arguments = arguments
        }

    companion object {
        const val SCREEN_KEY = "SCREEN_KEY"
    }
}
