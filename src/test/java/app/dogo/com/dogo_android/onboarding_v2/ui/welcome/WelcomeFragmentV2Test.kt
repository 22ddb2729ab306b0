package app.dogo.com.dogo_android.onboarding_v2.ui.welcome

import app.dogo.com.dogo_android.R
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The onboarding's welcome screen: "get started" signs the new user in and opens the first step of the default order. */
@RunWith(RobolectricTestRunner::class)
class WelcomeFragmentV2Test {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun getStartedSignsTheUserInAndOpensTheNotificationStep() {
        val activity = device.startOnboarding()
        assertEquals(listOf("WelcomeFragmentV2"), device.fragmentNames(activity))

        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        assertEquals("NotificationFragment", device.awaitFragment(activity, "NotificationFragment").first())
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }
}
