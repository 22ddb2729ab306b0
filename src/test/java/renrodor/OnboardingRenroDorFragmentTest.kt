package renrodor

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.formatString
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.OnboardingRenroDorViewModel
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v4.OnboardingRenroDorState

/** The onboarding's one-year journey (after a survey with no questions): a new user without a dog sees the bundled timeline under its default header; its button leads on to the next step. */
@RunWith(RobolectricTestRunner::class)
class OnboardingRenroDorFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theJourneyShowsTheTimelineAndGoesOn() {
        device.oneQuestionSurvey()
        val activity = device.startOnboarding("""["survey","oneYearJourney","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.answerSurvey(activity)
        device.awaitFragment(activity, "OnboardingRenroDorFragment", 30)
        val journey = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingRenroDorFragment>().single()
        val viewModel = journey.heldViewModel<OnboardingRenroDorViewModel>()
        assertTrue(device.awaitMain { viewModel.state.value is OnboardingRenroDorState.Loaded })
        val state = viewModel.state.value as OnboardingRenroDorState.Loaded
        assertTrue(state.dogName.isNullOrEmpty())
        assertEquals(4, state.timelineItems.size)
        val header = "dogo.one.year.journey.header".formatString(activity)
        assertTrue(device.awaitMain { header in device.composeTexts(activity) })
        // Drawn in words: no text of the timeline reads as its raw key.
        assertTrue(device.composeTexts(activity).toString(), device.composeTexts(activity).none { "dogo.one.year" in it.lowercase() })

        device.clickText(activity, state.ctaLabelKey.formatString(activity))
        assertEquals("CoursesListFragment", device.awaitFragment(activity, "CoursesListFragment").last())
    }
}
