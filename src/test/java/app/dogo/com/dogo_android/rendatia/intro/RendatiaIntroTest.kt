/*
 * Builds a three-step intro with LorvaLix.create from the reminder, entry log and achievements
 * steps, starting from the tracking dashboard. The test drives each screen in turn. It saves the
 * reminder and answers the permission dialog. It waits for the event entry form to reach its
 * result state, picks the pee success label and creates the entry. It then reads the achievements
 * list and presses its button. The final call looks up the tracking dashboard again after that
 * press.
 */
package app.dogo.com.dogo_android.rendatia.intro

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsFragment
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioFragment
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.databinding.AchievementBinding
import app.dogo.databinding.FragmentRendatiaReminderScreenBinding
import app.dogo.databinding.RecyclerBinding
import app.dogo.resources.ResourceIds2
import device.awaitMain
import device.heldViewModel
import device.shown
import eventdetails.UiEvent
import onboarding.OnboardingStep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rendatia.intro.SolnoZoFragment
import t5.PermissionDialogFragment

/**
 * The potty intro from the tracking tab: the reminder step saves (its notification prompt answered) and leads on to logging
 * the first entry, which leads on to the achievements step; it lists the six milestones under the streak and its continue button ends the intro.
 */
@RunWith(RobolectricTestRunner::class)
class RendatiaIntroTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theIntroEndsOnTheAchievements() {
        val (main, dog, dashboard) = device.openTrackingTabWithDog()
        // The steps are listed in the order their screens are walked below; the dashboard's tag is
        // passed both here and as fragmentReturnTag.
        val intro = LorvaLix.create(listOf(OnboardingStep.REMINDER, OnboardingStep.ENTRY_LOG, OnboardingStep.ACHIEVEMENTS), dog, dashboard.tag!!)
        // navigateToScreen opens the first screen that nextScreen gives, and idle lets that
        // transaction run.
        main.navigateToScreen(intro.nextScreen(fragmentReturnTag = dashboard.tag!!), dashboard.tag!!)
        device.idle()

        DataBindingUtil.getBinding<FragmentRendatiaReminderScreenBinding>(main.shown<MelnoVioFragment>().requireView())!!.saveButton.performClick()
        // A new reminder asks for the notification permission first; the intro goes on once it is answered.
        device.awaitFragment(main, "PermissionDialogFragment")
        (main.supportFragmentManager.fragments.last() as PermissionDialogFragment).binding.primaryButton.performClick()
        val form = main.shown<EventEntryDetailsFragment>().heldViewModel<EventEntryDetailsViewModel>()
        // The form must reach EventState.Result before its label can be clicked and the entry
        // created.
        assertTrue(awaitMain { form.stateFlow.value is EventState.Result })
        device.clickText(main, main.getString(ResourceIds2.peeSuccessLabel))
        // The create event is sent straight to the view model rather than through a button.
        form.handleEvent(UiEvent.CreateEvent)

        val achievements = DataBindingUtil.getBinding<RecyclerBinding>(main.shown<SolnoZoFragment>().requireView())!!
        val list = achievements.recyclerView
        val titles = { (0 until list.childCount).map { DataBindingUtil.getBinding<AchievementBinding>(list.getChildAt(it))!!.titleText.text.toString() } }
        // Waits until six rows are attached and every one has a non-empty title.
        assertTrue(awaitMain { titles().size == 6 && titles().all { it.isNotEmpty() } })
        // The titles must appear in this order: day 1, 3, 7, 14, 24 and 31.
        assertEquals(listOf(R.string.rendatia_achievement_day_1, R.string.rendatia_achievement_day_3, R.string.rendatia_achievement_day_7,
            R.string.rendatia_achievement_day_14, R.string.rendatia_achievement_day_24, R.string.rendatia_achievement_day_31).map { main.getString(it) }, titles())
        // The emptyState label reads 31, matching the last milestone in the list.
        assertEquals("31", achievements.emptyState.labelView.text.toString())
        // In this step the back button reads Continue, and pressing it ends the intro.
        assertEquals("Continue", achievements.backButton.text.toString())
        achievements.backButton.performClick()
        main.shown<TrackingDashboardFragment>()
    }
}
