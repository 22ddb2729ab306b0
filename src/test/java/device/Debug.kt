package device

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.debug.DebugDataFragment
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewFragment
import app.dogo.com.dogo_android.settings.SettingsFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.FragmentSettingsBinding

/** Opens settings as a user does (the profile tab's settings button) and returns its binding. */
fun openSettings(main: MainScreenActivity): FragmentSettingsBinding {
    main.selectTab(MainScreenTab.PROFILE)
    // A user with no dog gets the profile's load error; its cancel shows the profile without one.
    fun error() = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
    awaitMain(30) {
        error()?.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.performClick()
        main.supportFragmentManager.findFragmentById(R.id.content_frame) is DogPreviewFragment
    }
    DataBindingUtil.getBinding<bindings.FragmentDogPreviewBinding>(main.shown<DogPreviewFragment>().requireView())!!.settingsButton.performClick()
    idle(1000)
    val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    return DataBindingUtil.getBinding<FragmentSettingsBinding>(settings.requireView())!!
}

/** Opens the debug menu as the code lets one: an admin (a custom claim the server gives) taps the version in settings seven times. */
fun openDebugMenuAsAdmin(): MainScreenActivity {
    signInWithDog()
    com.google.firebase.auth.FirebaseAuth.getInstance().setCustomUserClaims(signedInUser, mapOf("role" to "admin"))
    val main = openMainScreen()
    val version = openSettings(main).settingsText36
    repeat(7) { version.performClick(); idle(100); Thread.sleep(510) }
    check(awaitMain { main.supportFragmentManager.fragments.any { it is DebugDataFragment && it.isResumed } }) { "no debug menu" }
    return main
}
