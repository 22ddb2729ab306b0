/*
 * Each test starts from device.openDebugMenuAsAdmin, moves through the menu by clicking visible
 * texts, and checks the screen it reaches. The design library test follows an intent into
 * EvroRelActivity, which the test builds itself, and checks its button bar, a sample page and the
 * palette's layout. The breed health test scrolls the Compose list through its ScrollBy action,
 * then presses back to return to DebugDataFragment. The ad triggers test reads getAdsTriggerMode
 * before, during and after the override.
 */
package app.dogo.com.dogo_android.debug

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.debug.evrorel.EvroRelActivity
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerMode
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.databinding.ButtonBarBinding
import device.awaitMain
import device.clickText
import device.composeTexts
import device.idle
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.palette.PaletteFragment

/** Screens that the debug menu opens for an admin: the design library, the breed health conditions preview, the ad triggers. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    /**
     * Stopping Koin after each test lets the next test's app start set up a new Koin graph.
     */
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theDesignLibraryOpensFromToolsAndItsMenuOpensItsPages() {
        val main = device.openDebugMenuAsAdmin()
        clickText(main, "Tools")
        clickText(main, "Design Library")
        // The menu starts another activity rather than a fragment, and Robolectric does not launch
        // it. So the test takes the intent and builds the activity from it with setup().
        val intent = device.awaitNextActivity(main)!!
        assertEquals(EvroRelActivity::class.java.name, intent.component!!.className)
        val library = Robolectric.buildActivity(EvroRelActivity::class.java, intent).setup().get()
        idle()
        // single() requires the library activity to hold exactly one fragment once idle; that
        // fragment's root view is bound as a ButtonBarBinding.
        val menu = DataBindingUtil.getBinding<ButtonBarBinding>(library.supportFragmentManager.fragments.single().requireView())!!
        val buttons = menu.run { listOf(firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton) }
        // Six distinct, non-blank labels are required: a blank or repeated label brings the set
        // below 6.
        assertEquals(6, buttons.map { it.text.toString() }.filter { it.isNotBlank() }.toSet().size)
        menu.fourthButton.performClick()
        idle()
        // texts walks the whole decor view, so the sample text may sit in any TextView on the
        // page.
        assertTrue(texts(library.window.decorView).contains("Hello World"))
        menu.thirdButton.performClick()
        idle()
        assertTrue(library.supportFragmentManager.fragments.any { it is PaletteFragment && it.isResumed })
        // Each colour section's heading and swatches have a place of their own (a heading lay on the last swatch before it).
        assertEquals(emptyList<Any>(), device.overlaps(library.window.decorView).map { (a, b) -> "${(a as TextView).text} on ${(b as TextView).text}" })
    }

    @Test
    fun theBreedHealthConditionsPreviewShowsItsBreedAndClosesBackToTheMenu() {
        val main = device.openDebugMenuAsAdmin()
        clickText(main, "Barkibu insurance")
        clickText(main, "Breed health conditions")
        idle(1000)
        // Checked after idle(1000) and must be resumed, not merely added.
        assertTrue(main.supportFragmentManager.fragments.any { it is BreedHealthConditionsDebugFragment && it.isResumed })
        val shown = composeTexts(main)
        assertTrue(shown.toString(), shown.any { "Dachshund" in it } && shown.any { "Intervertebral disc disease" in it })
        // The conditions list has height: scrolled to its end, it is taller than a condition's row.
        val list = device.composeNodes(main).first { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config }
        // ScrollBy takes x then y, so this scrolls the list down only.
        list.config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        idle()
        val row = device.composeTextNodes(main).first { it.text() == "Skin allergies" }.boundsInWindow
        // The row's height must be positive first, so a list with no height cannot pass by
        // comparing zero with zero.
        assertTrue(row.height > 0 && list.boundsInWindow.height > row.height)
        // Back pops only the preview: the debug menu fragment must be resumed again afterwards.
        main.onBackPressedDispatcher.onBackPressed()
        idle(1000)
        assertTrue(main.supportFragmentManager.fragments.none { it is BreedHealthConditionsDebugFragment })
        assertTrue(main.supportFragmentManager.fragments.any { it is DebugDataFragment && it.isResumed })
    }

    @Test
    fun theAdTriggersMenuSwitchesCompletionAdsOnForTheAppAndBackToTheLiveConfig() {
        val main = device.openDebugMenuAsAdmin()
        val config = KoinJavaComponent.get<RemoteConfigReader>(RemoteConfigReader::class.java)
        // The starting mode is checked, so the last assertion proves a real return to it.
        assertEquals(AdTriggerMode.CONTENT_GATED_AUTO, config.getAdsTriggerMode())
        clickText(main, "Ad triggers & caps")
        clickText(main, "Enable completion ads")
        // Read straight after the click with no wait, while the on-screen label is awaited on the
        // next line.
        assertEquals(AdTriggerMode.COMPLETION_TRIGGERED, config.getAdsTriggerMode())
        // The label gives the mode in lowercase after "Trigger mode".
        assertTrue(awaitMain { composeTexts(main).any { it == "Trigger mode completion_triggered" } })
        clickText(main, "Back to live config")
        assertEquals(AdTriggerMode.CONTENT_GATED_AUTO, config.getAdsTriggerMode())
    }

    /**
     * Collects each TextView's text depth-first, in child order; views that are neither TextView
     * nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
