/*
 * Opens the main screen with deep links and checks their effect through the Koin-held
 * RemoteConfigReader and FirebaseAuth's uid. The override test opens the same link twice. The
 * first time the user is signed in but not an admin, and the value must stay unchanged. The second
 * time comes after device.openDebugMenuAsAdmin, and the value must flip. The masquerade tests
 * reach the same result by a link and by openScreen: the uid becomes the token's user, and the
 * next activity is SplashActivity.
 */
package app.dogo.com.dogo_android.debug

import android.net.Uri
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import com.google.firebase.auth.FirebaseAuth
import device.awaitMain
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The QA links: a remote config override (kept for testers, admins), and a masquerade as another user by a custom token. */
@RunWith(RobolectricTestRunner::class)
class DebugLinksTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    /**
     * Looked up at each call rather than kept in a field, so each read goes through the Koin graph
     * running at that moment.
     */
    private fun config() = KoinJavaComponent.get<RemoteConfigReader>(RemoteConfigReader::class.java)

    @Test
    fun aRemoteConfigLinkOverridesItsValuesForAnAdminOnly() {
        device.signInWithDog()
        // The link carries the opposite of the current value, so the assertions can tell an
        // applied override from an untouched value whichever way the flag starts.
        val flipped = !config().isAdmobEnabled()
        // Uri.encode percent-escapes the JSON, so its braces and quotes arrive as one config query
        // value.
        val link = Uri.parse("exampleapp://app.example/remote_config_override?config=" + Uri.encode("{\"android_config_admob_enabled\":$flipped}"))
        device.openMainScreen(link)
        idle()
        // Unchanged, because this user holds no admin claim yet.
        assertEquals(!flipped, config().isAdmobEnabled())

        // An admin (whose claims settings has read, as on the way to the debug menu) opens the same link.
        device.openDebugMenuAsAdmin()
        device.openMainScreen(link)
        idle()
        assertEquals(flipped, config().isAdmobEnabled())
    }

    @Test
    fun aMasqueradeLinkSignsInAsTheTokensUserAndStartsTheAppAgain() {
        device.signInWithDog()
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/masquerade?token=user-masked"))
        // The uid is polled rather than read once; it must equal the token value from the link
        // exactly.
        assertTrue(awaitMain { FirebaseAuth.getInstance().uid == "user-masked" })
        val next = device.awaitNextActivity(main)!!
        assertEquals(app.dogo.com.dogo_android.splashscreen.SplashActivity::class.java.name, next.component!!.className)
        // The finishing main screen shows that the splash screen replaces it rather than opening
        // on top of it.
        assertTrue(main.isFinishing)
    }

    @Test
    fun aMasqueradeScreenOpenedInTheAppSignsInAsTheTokensUser() {
        device.signInWithDog()
        val main = device.openMainScreen()
        main.openScreen(MasqueradeScreen("user-masked"))
        assertTrue(awaitMain { FirebaseAuth.getInstance().uid == "user-masked" })
        assertEquals(app.dogo.com.dogo_android.splashscreen.SplashActivity::class.java.name, device.awaitNextActivity(main)!!.component!!.className)
    }
}
