/*
 * Trains "Give paw" up to its rating screen and marks it as a favourite there. The test then opens
 * the trick list from the library's second shortcut and picks the favourites tag. The favourite
 * label switching from the not-favorited string to the favorited one confirms the tap took effect
 * before the test leaves the screen.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.trainGivePawUntilItsRating
import app.dogo.com.dogo_android.library.tricks.TrickListFragment
import app.dogo.com.dogo_android.library.tricks.TrickListViewModel
import device.awaitMain
import device.clickText
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A trick marked as favourite on its rating screen is listed under the trick list's favourites. */
@RunWith(RobolectricTestRunner::class)
class TrickEvaluationV2FragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun favouriteFromTheRatingShowsUnderFavourites() {
        // Set before launch, because trainGivePawUntilItsRating expects the summary session after
        // the trick overview.
        device.remoteConfig("android_config_trick_with_summary" to "true")
        LibraryContent.seed()
        val main = device.openMainScreen()
        main.trainGivePawUntilItsRating()
        // This wait is not asserted. If the label never appears, the click on the next line fails
        // instead.
        awaitMain(3) { device.composeTexts(main).any { it.contains(main.getString(R.string.trick_favorite_action_not_favorited)) } }
        clickText(main, main.getString(R.string.trick_favorite_action_not_favorited))
        assertTrue(device.composeTexts(main).toString(), awaitMain(3) { device.composeTexts(main).any { it.contains(main.getString(R.string.trick_favorite_action_favorited)) } })

        androidx.databinding.DataBindingUtil.getBinding<bindings.FragmentLibraryBinding>(main.openLibraryTab().requireView())!!
            .shortcutsLayout.optionTwo.root.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickListFragment } })
        val list = main.shown<TrickListFragment>()
        val viewModel = list.heldViewModel<TrickListViewModel>()
        // tags is LiveData, and derived LiveData updates only while observed, so an empty observer
        // keeps it active.
        viewModel.tags.observe(list.viewLifecycleOwner) {}
        assertTrue(awaitMain { !viewModel.tricks.value.isNullOrEmpty() })
        // onTagSelected is called directly with the favourites tag id instead of tapping its chip.
        list.onTagSelected("id_favorite")
        // One trick is expected: the only one marked as favourite, on the rating screen.
        assertTrue(awaitMain { viewModel.tricks.value?.size == 1 })
        assertEquals("Give paw", viewModel.tricks.value!!.single().content.name)
    }
}
