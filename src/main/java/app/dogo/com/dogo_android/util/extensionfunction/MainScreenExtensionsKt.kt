package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.dogo.com.dogo_android.view.main_screen.MainScreenNavigation

/**
 * Intent for the main screen showing the tab named [tabName] ("profile_tab", "library_tab"...).
 * The tab loads its own data, so [profilePreview] is not passed on.
 */
@Suppress("UNUSED_PARAMETER")
fun Context.createTabIntent(tabName: String, profilePreview: Parcelable? = null): Intent =
    MainScreenNavigation(tabName = tabName).buildIntent(this)

/** Starts the main screen on its home tab. */
fun Activity.startDefaultScreen() {
    startActivity(MainScreenNavigation().buildIntent(this))
}

/** Ends the onboarding: the main screen replaces the onboarding's task. */
fun Activity.finishOnboarding(isUserPremium: Boolean) {
    startActivity(
        MainScreenNavigation(isDogPremium = isUserPremium).buildIntent(this)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    finish()
}

/** The intent's target and extras, for logs. */
fun Intent.toReadableString(): String = toUri(0) + (extras?.keySet()?.joinToString(prefix = " extras=") ?: "")
