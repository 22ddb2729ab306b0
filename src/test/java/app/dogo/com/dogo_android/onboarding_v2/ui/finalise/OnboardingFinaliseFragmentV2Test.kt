package app.dogo.com.dogo_android.onboarding_v2.ui.finalise

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The end of the onboarding: past its last step (the recommended courses, left with back) the finalise screen marks
 * the onboarding done and replaces it with the main screen, for an unpaid user.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFinaliseFragmentV2Test {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun leavingTheLastStepFinishesTheOnboardingOnTheMainScreen() {
        device.oneQuestionSurvey()
        val activity = device.startOnboarding("""["survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.answerSurvey(activity)
        assertEquals("CoursesListFragment", device.awaitFragment(activity, "CoursesListFragment", 30).last())

        activity.onBackPressedDispatcher.onBackPressed()
        val main = device.awaitNextActivity(activity)!!

        assertEquals(MainScreenActivity::class.java.name, main.component!!.className)
        assertTrue(GlobalContext.get().get<PreferenceService>().isUserOnboarded())
        assertTrue(activity.isFinishing)
    }
}
