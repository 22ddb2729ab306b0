/*
 * Opens the streak goal screen on a signed-in user's main screen and checks that the goal
 * preference is already set. It then taps the second goal in the list, presses continue, and
 * checks that the chosen goal stays the same and that the screen is removed.
 */
package streak

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.databinding.StreakGoalBinding
import device.heldViewModel
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The streak goal screen, opened as a first completed training does, takes the goal tapped and continues. */
@RunWith(RobolectricTestRunner::class)
class StreakGoalFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aTappedGoalIsCommittedAndTheScreenCloses() {
        // A signed-in user with a dog, so the main screen opens on that account.
        device.signInWithDog()
        val main = device.openMainScreen()
        idle(1000)
        // The tag of the one fragment on screen (the home tab) is passed on; single() fails if
        // more than one fragment is added.
        main.openScreen(StreakGoalNavigation("article_details", main.supportFragmentManager.fragments.single().tag!!))
        idle(1000)
        val goal = main.supportFragmentManager.fragments.filterIsInstance<StreakGoalFragment>().single()
        val viewModel = goal.heldViewModel<StreakGoalViewModel>()
        // Opening the screen already marks a streak goal as selected.
        assertTrue(KoinJavaComponent.get<PreferenceService>(PreferenceService::class.java).isStreakGoalSelected())
        val binding = DataBindingUtil.getBinding<StreakGoalBinding>(goal.requireView())!!
        assertTrue(binding.goalList.adapter!!.itemCount > 1)
        // The goals take the height above the continue button.
        assertTrue(binding.goalList.height > binding.continueButton.height && binding.goalList.bottom <= binding.continueButton.top)

        // Index 1 needs at least two goals, which the item-count check above ensures.
        binding.goalList.getChildAt(1).performClick()
        idle(500)
        assertEquals(true, viewModel.canContinue.value)
        // The tapped goal, read before continue is pressed, so it can be compared after the screen
        // closes.
        val chosen = viewModel.goal.value!!
        binding.continueButton.performClick()
        idle(1000)

        assertEquals(chosen, viewModel.goal.value)
        // Closed: no StreakGoalFragment is still added.
        assertFalse(main.supportFragmentManager.fragments.any { it is StreakGoalFragment && it.isAdded })
    }
}
