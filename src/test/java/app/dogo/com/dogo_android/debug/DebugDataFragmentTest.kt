package app.dogo.com.dogo_android.debug

import androidx.compose.ui.semantics.SemanticsActions
import app.dogo.com.dogo_android.service.RemoteConfigReader
import com.google.firebase.auth.FirebaseAuth
import device.awaitMain
import device.clickText
import device.composeNodes
import device.composeTexts
import device.idle
import device.text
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

        // In the Feature Enabler, a flag's switch follows its title; the override holds for testers (admins) only.
        val config = KoinJavaComponent.get<RemoteConfigReader>(RemoteConfigReader::class.java)
        val before = config.isAdmobEnabled()
        clickText(main, "Feature Enabler")
        check(awaitMain { composeTexts(main).contains("android_config_admob_enabled") }) { composeTexts(main) }
        val nodes = composeNodes(main)
        nodes[nodes.indexOfFirst { it.text() == "android_config_admob_enabled" } + 1].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(!before, config.isAdmobEnabled())
    }
}
