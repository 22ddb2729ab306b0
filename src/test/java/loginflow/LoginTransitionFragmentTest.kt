package loginflow

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.login_v2.LoginActivity
import app.dogo.databinding.LoginFragmentBinding
import app.dogo.databinding.LoginOptionsBinding
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding's log-in step (after the survey) opens the log-in screen for the new user; choosing Google signs in with that account, which keeps the survey's dog, and the onboarding goes on. */
@RunWith(RobolectricTestRunner::class)
class LoginTransitionFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theLogInStepSignsInWithTheChosenProviderAndGoesOn() = logInWith("google.com") { it.primaryButton }
}

/** The same step with Facebook (a class of its own: each onboarding starts in a fresh process, as the app's start does). */
@RunWith(RobolectricTestRunner::class)
class FacebookLoginTransitionFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theLogInStepSignsInWithFacebookAndGoesOn() = logInWith("facebook.com") { it.secondaryButton }
}

private fun logInWith(provider: String, button: (LoginOptionsBinding) -> android.widget.Button) {
    device.oneQuestionSurvey()
    val onboarding = device.startOnboarding("""["survey","login","recommended"]""")
    device.clickText(onboarding, onboarding.getString(R.string.onboarding_welcome_get_started_button_title))
    device.answerSurvey(onboarding)
    device.awaitFragment(onboarding, "LoginTransitionFragment", 30)
    var request: android.content.Intent? = null
    assertTrue(device.awaitMain { request = shadowOf(onboarding).nextStartedActivity; request != null })
    assertEquals(LoginActivity::class.java.name, request!!.component!!.className)

    val login = Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()
    device.idle()
    val chosen = DataBindingUtil.getBinding<LoginFragmentBinding>(login.supportFragmentManager.fragments.last().requireView())!!.includedLogin.let(button)
    // Its words are drawn opaque, as an enabled button's are (a disabled one fades them to grey).
    assertEquals(255, android.graphics.Color.alpha(chosen.currentTextColor))
    chosen.performClick()
    assertTrue(device.awaitMain { login.isFinishing })
    assertEquals(listOf(provider), FirebaseAuth.getInstance().currentUser!!.providerData.map { it.providerId } - "firebase")

    shadowOf(onboarding).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    assertEquals("CoursesListFragment", device.awaitFragment(onboarding, "CoursesListFragment", 30).last())
    // The signed-in account has the survey's dog: the plan shows the course the answer recommended.
    assertTrue(device.awaitMain { "Puppy basics" in device.composeTexts(onboarding) })
}
