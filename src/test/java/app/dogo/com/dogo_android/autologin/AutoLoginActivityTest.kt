package app.dogo.com.dogo_android.autologin

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.onboarding_v2.OnboardingActivityV2
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A partner's login link, opened on a phone where nobody is signed in, signs its user in and goes on with the app. */
@RunWith(RobolectricTestRunner::class)
class AutoLoginActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun aPartnerLinkSignsItsUserIn() {
        device.goOnline(ApplicationProvider.getApplicationContext())
        val user = "partner-user-${System.nanoTime()}"
        device.signInWithDog(user)
        FirebaseAuth.getInstance().signOut()
        // The partner's server issues a login code for the user on the backend.
        val code = "code${System.nanoTime()}"
        device.backend("PUT", "loginCodes/$code", """{"code":"$code","userId":"$user"}""")

        val autoLogin = device.launchApp(Uri.parse("exampleapp://app.example/auto_login?code=$code"))
        assertEquals(AutoLoginActivity::class.java.name, autoLogin.component!!.className)
        val activity = Robolectric.buildActivity(AutoLoginActivity::class.java, autoLogin).setup().get()
        device.assertTextsApart(activity.window.decorView)
        val next = device.awaitNextActivity(activity)!!

        assertEquals(user, FirebaseAuth.getInstance().currentUser!!.uid)
        assertEquals(OnboardingActivityV2::class.java.name, next.component!!.className)
        // The onboarding it goes on to says that the user is signed in.
        val onboarding = Robolectric.buildActivity(OnboardingActivityV2::class.java, next).setup().get()
        device.awaitFragment(onboarding, "AutoLoginSuccessDialog")
        assertEquals("You are logged in.", (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
