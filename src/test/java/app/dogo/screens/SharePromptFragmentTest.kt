/*
 * Drives the library's share prompt from start to end. A signed-in user with a dog opens the main
 * screen, and eight trick ratings are recorded. Opening the library tab must then show exactly one
 * SharePromptFragment, whose dialog must be at least 250 dp wide with no texts lying on one
 * another. A tap on its primary button must start a chooser that wraps a send intent, and the link
 * ending that intent's text must resolve to the splash activity in the app's own package.
 * Afterwards the prompt must be gone.
 */
package app.dogo.screens

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.databinding.ButtonBinding
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import popup.PopupService

/** After eight rated tricks the library offers to share the app; sharing opens the system chooser with the app's link. */
@RunWith(RobolectricTestRunner::class)
class SharePromptFragmentTest {
    /**
     * Stops the global Koin context after each test, so the application created for the next test
     * starts with a fresh one.
     */
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theSharePromptOpensTheChooserWithTheShareMessage() {
        device.signInWithDog()
        val main = device.openMainScreen()
        // The events go through the Koin-provided PopupService before the library tab opens, so
        // the count is already reached when the tab is shown.
        repeat(8) { get<PopupService>(PopupService::class.java).recordEvent(PopupService.PopupEvent.TRICK_RATE) }
        main.openLibraryTab()
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is SharePromptFragment } })
        val prompt = main.supportFragmentManager.fragments.filterIsInstance<SharePromptFragment>().single()
        device.idle(500)
        // overlaps with no extra views compares the shown texts under the prompt pairwise, so an
        // empty list means each has its own place.
        assertTrue(awaitMain { device.wideEnough(prompt.requireDialog()) } && device.overlaps(prompt.requireView()).isEmpty())
        DataBindingUtil.getBinding<ButtonBinding>(prompt.requireView())!!.primaryButton.performClick()

        val chooser = requireNotNull(device.awaitNextActivity(main)) { "sharing opened nothing" }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share as its EXTRA_INTENT; that inner intent is the one
        // checked for ACTION_SEND and text.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The message ends with one link, which the app's launcher opens.
        val link = android.net.Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast(' '))
        assertEquals(link.toString(), app.dogo.com.dogo_android.splashscreen.SplashActivity::class.java.name,
            Intent(Intent.ACTION_VIEW, link).setPackage(main.packageName).resolveActivity(main.packageManager)?.className)
        // The prompt must leave the fragment manager within three seconds of the click.
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.none { it is SharePromptFragment } })
    }
}
