package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.debug.features.DebugFeaturesViewModel
import app.dogo.com.dogo_android.service.RemoteConfigReader
import com.google.firebase.auth.FirebaseAuth
import device.heldViewModel
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The debug menu opens from settings as the code lets it (seven taps on the version, by an admin); a feature switched there is what the app reads. */
@RunWith(RobolectricTestRunner::class)
class DebugDataFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun sevenVersionTapsOfAnAdminOpenTheMenuWhereASwitchedFeatureTakesEffect() {
        device.signInWithDog()
        // The server makes this user an admin: a custom claim in the user's token.
        FirebaseAuth.getInstance().setCustomUserClaims(device.signedInUser, mapOf("role" to "admin"))
        val main = device.openMainScreen()
        val version = device.openSettings(main).settingsText36
        // Taps at a finger's pace: settings lets one tap through each half second (of the phone's own clock).
        repeat(6) { version.performClick(); idle(100); Thread.sleep(510) }
        assertTrue(main.supportFragmentManager.fragments.none { it is DebugDataFragment })
        version.performClick()
        idle(1500)
        assertTrue(main.supportFragmentManager.fragments.any { it is DebugDataFragment && it.isResumed })

        // The Feature Enabler's switch for a flag calls its view model so; the override holds for testers (admins) only.
        val debug = main.supportFragmentManager.fragments.filterIsInstance<DebugDataFragment>().single()
        val config = KoinJavaComponent.get<RemoteConfigReader>(RemoteConfigReader::class.java)
        val before = config.isAdmobEnabled()
        debug.heldViewModel<DebugFeaturesViewModel>().setFeatureValue("android_config_admob_enabled", !before)
        assertEquals(!before, config.isAdmobEnabled())
    }
}
