/*
 * One Robolectric test signs in a Google member and checks they reach their own account. It first
 * signs in with the google.com provider, keeps that account's uid, creates a dog for it through
 * ApiService, and signs out. Going online and running frames on the clock come before launchApp
 * builds the onboarding. The onboarding's Already a member intent builds LoginActivity, and its
 * primary button signs in. The login's result is then handed back to the onboarding, whose next
 * intent builds the MainScreenActivity that must show Rex.
 */
package app.dogo.com.dogo_android.login_v2

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.onboarding_v2.OnboardingActivityV2
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.databinding.LoginFragmentBinding
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.DogCreateRequest
import api.ApiService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member whose Google account already holds their dog signs in from the welcome screen (Already a member -> Google): to that account, not linked to the launch's anonymous user. */
@RunWith(RobolectricTestRunner::class)
class GoogleMemberLoginTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun aGoogleMemberSignsInToTheirAccountAndSeesTheirDog() {
        // result is read straight off the sign-in task, so that task must already be complete; the
        // uid kept here is the one the later login must return to.
        val member = FirebaseAuth.getInstance().startActivityForSignInWithProvider(Activity(), OAuthProvider.newBuilder("google.com").build()).result.user!!.uid
        // The dog is created while the member is signed in, so it is stored under the member's
        // account.
        runBlocking { get<ApiService>(ApiService::class.java).createDog(DogCreateRequest(RemoteDogModel(name = "Rex", gender = "male"))) }
        // Signed out so that the launch starts with no user and makes its own anonymous one.
        FirebaseAuth.getInstance().signOut()
        device.goOnline(ApplicationProvider.getApplicationContext())
        device.runFramesOnClock()
        // The launch signs the phone in as a new anonymous user and opens the onboarding.
        val onboarding = Robolectric.buildActivity(OnboardingActivityV2::class.java, device.launchApp()).setup().get()
        device.clickText(onboarding, onboarding.getString(R.string.already_a_member))
        val request = shadowOf(onboarding).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()
        device.idle()
        DataBindingUtil.getBinding<LoginFragmentBinding>(login.supportFragmentManager.fragments.last().requireView())!!
            .includedLogin.primaryButton.performClick()
        device.awaitMain { login.isFinishing }
        // The uid after login must be the member's own, not the anonymous user's that the launch
        // made.
        assertEquals(member, FirebaseAuth.getInstance().currentUser!!.uid)
        shadowOf(onboarding).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // MainScreenActivity is built from the intent the onboarding started after it received the
        // login's result.
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, device.awaitNextActivity(onboarding)).setup().get()
        // Rex can only appear once the member's dog has loaded into the main screen, so the wait
        // is longer than the other checks.
        assertTrue(device.awaitMain(20) { "Rex" in device.composeTexts(main) })
    }
}
