/*
 * Drives sign-in by emailed code on the Robolectric main looper. A user with a dog is made and
 * signed in, the backend is asked to send a login email, the stored code is read back, and the
 * user is signed out so the link is opened with nobody signed in. openCode puts a code into the
 * auto_login link and sets up the activity from the intent that device.launchApp returns. codesOf
 * filters the backend's loginCodes items by userId. The order matters: codes are read before and
 * after, and the wrong code is opened before the right one.
 */
package app.dogo.com.dogo_android.email

import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.autologin.AutoLoginActivity
import app.dogo.resources.ResourceIds2
import com.google.firebase.auth.FirebaseAuth
import device.awaitMain
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The confirmation email's code, opened where nobody is signed in: a wrong code is refused with the error dialog; the
 * emailed one signs its user in, and as the address is not confirmed yet a new confirmation email is sent.
 */
@RunWith(RobolectricTestRunner::class)
class EmailCodeConfirmationTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theEmailedCodeSignsItsUserInAfterAWrongCode() {
        device.goOnline(ApplicationProvider.getApplicationContext())
        // The nanoTime suffix gives each run its own user id, so codesOf sees only this run's
        // codes.
        val user = "email-user-${System.nanoTime()}"
        device.signInWithDog(user)
        device.backend("POST", "users/send_login_email", "{}")
        // single() fails unless exactly one code exists for the user here; it is the baseline the
        // resend is compared with.
        val code = codesOf(user).single()
        // Without the sign-out, the uid check after the right code could pass without the code
        // doing anything.
        FirebaseAuth.getInstance().signOut()

        // Prefixing "wrong" gives a code that differs from the emailed one.
        val wrong = openCode("wrong$code")
        assertTrue(awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(wrong.getString(ResourceIds2.generic_error), message)
        // This also holds when no user is signed in at all, where currentUser is null.
        assertNotEquals(user, FirebaseAuth.getInstance().currentUser?.uid)

        // The right code must lead on to a started activity; the !! fails the test if none comes.
        device.awaitNextActivity(openCode(code))!!
        assertEquals(user, FirebaseAuth.getInstance().currentUser!!.uid)
        val sent = codesOf(user)
        // Afterwards exactly one code is listed for the user and it is not the used one, so a
        // fresh confirmation code has replaced it.
        assertTrue(sent.toString(), sent.size == 1 && sent.single() != code)
    }

    private fun openCode(code: String): AutoLoginActivity {
        val intent = device.launchApp(Uri.parse("exampleapp://app.example/auto_login?code=$code"))
        return Robolectric.buildActivity(AutoLoginActivity::class.java, intent).setup().get()
    }

    /**
     * Entries without a matching userId are dropped before their code is read.
     */
    private fun codesOf(user: String): List<String> = JSONObject(device.backend("GET", "loginCodes")).getJSONArray("items").let { codes ->
        (0 until codes.length()).map { codes.getJSONObject(it) }.filter { it.optString("userId") == user }.map { it.getString("code") }
    }
}
