/*
 * Two Robolectric tests open the seeded library's second trick through openGivePaw and work on its
 * Compose overview. The first reads the trick's name from TrickOverviewViewModel and the screen
 * texts. It then checks the description title's colour contrast against both gradient colours,
 * starts training, and reads the steps from TrickDetailsViewModel's completed result. The second
 * picks a status in the overview's sheet, closes the sheet through its semantics action, and
 * checks that back then shows the rate prompt dialog. Koin is stopped after each test.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.loadedLibrary
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsFragment
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.screens.RatePromptV2Fragment
import device.awaitMain
import device.heldViewModel
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** A trick tapped in the library opens its overview; starting it shows its steps; a status change, then back, goes on. */
@RunWith(RobolectricTestRunner::class)
class TrickOverviewFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun trickOpensItsOverviewAndThenItsSteps() {
        val main = openGivePaw()
        val overview = main.shown<TrickOverviewFragment>().heldViewModel<TrickOverviewViewModel>()
        // screenData stays null until the trick loads, so the name is read only after awaitMain
        // sees a value; the !! relies on that order.
        assertTrue(awaitMain { overview.screenData.value != null })
        assertEquals("Give paw", overview.screenData.value!!.trickItem.content.name)
        assertTrue(device.composeTexts(main).toString(), awaitMain { device.composeTexts(main).contains("Give paw") })
        // The description's title reads on the gradient behind it, at both its ends.
        val description = main.getString(app.dogo.com.dogo_android.R.string.trick_overview_description_title)
        assertTrue(device.composeTexts(main).toString(), awaitMain { device.composeTextNodes(main).any { it.text() == description } })
        val descriptionTitle = device.composeTextColor(main, description)
        // 4.5 is the WCAG minimum contrast for normal text. The title must reach it against both
        // the gradient's start and end colours, since it is read over either.
        assertTrue(listOf(app.dogo.com.dogo_android.R.color.trick_description_gradient_start, app.dogo.com.dogo_android.R.color.trick_description_gradient_end)
            .all { device.contrast(descriptionTitle, androidx.compose.ui.graphics.Color(main.getColor(it))) >= 4.5f })

        device.clickText(main, main.getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training))
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickDetailsFragment } })
        val details = main.shown<TrickDetailsFragment>().heldViewModel<TrickDetailsViewModel>().result
        assertTrue(awaitMain { details.value is Resource.Completed })
        // The cast fails the test if the details load as a TrickDetailsContent other than
        // TitledContent.
        val steps = ((details.value as Resource.Completed).data as TrickDetailsContent.TitledContent).steps
        // Give paw is expected to have exactly this one step.
        assertEquals(listOf("Hold a treat in your closed hand"), steps.map { it.description })
    }

    @Test
    fun statusChangeThenBackShowsWhatTheSaveEarned() {
        val main = openGivePaw()
        // Both labels come from string resources, so the texts follow the app's locale;
        // destructuring takes the two mapped strings in list order.
        val (notStarted, skipped) = listOf(R.string.notStartedLabel, R.string.skippedLabel).map(main::getString)
        // The first tap, on the Not started label, brings up the status choices, and the second
        // picks Skipped.
        device.clickText(main, notStarted)
        device.clickText(main, skipped)
        // A tap beside the sheet closes it, handing the overview the status picked: the chip reads it.
        device.composeNodes(main).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { "Close sheet" in it } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // After the sheet closes, Skipped must be shown and Not started must no longer be shown.
        assertTrue(awaitMain { device.composeTexts(main).let { skipped in it && notStarted !in it } })
        main.onBackPressedDispatcher.onBackPressed()
        // The day's first trick rating earns the rate prompt (NextScreenRouter's screens), shown instead of stopping the app.
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.any { it is RatePromptV2Fragment && it.dialog?.isShowing == true } })
    }

    /**
     * Seeds the content, opens the main screen and the library tab, and opens tricks[1] of the
     * loaded trick section, returning once a TrickOverviewFragment is added.
     */
    private fun openGivePaw(): MainScreenActivity {
        LibraryContent.seed()
        val main = device.openMainScreen()
        val library = main.openLibraryTab()
        // Index 1 depends on the seeded order, and the tests expect it to be Give paw: a trick
        // seeded ahead of it would change which one opens.
        library.openTrick(library.loadedLibrary().trickSection.tricks[1])

        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickOverviewFragment } })
        return main
    }
}
