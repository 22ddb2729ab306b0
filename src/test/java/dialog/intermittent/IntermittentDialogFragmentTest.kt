package dialog.intermittent

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.rateThatItWorked
import app.dogo.com.dogo_android.library.trainGivePawUntilItsRating
import app.dogo.screens.RatePromptV2Fragment
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The first rated trick meets the rating prompt's condition: after the rating the chain shows the prompt, with its words laid out apart, between its screens; "Rate us" opens the store page. */
@RunWith(RobolectricTestRunner::class)
class IntermittentDialogFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aRatedTrickIsFollowedByTheRatePrompt() {
        device.remoteConfig("android_config_trick_with_summary" to "true")
        LibraryContent.seed()
        val main = device.openMainScreen()
        main.trainGivePawUntilItsRating()
        main.rateThatItWorked()

        assertTrue(main.supportFragmentManager.fragments.toString() + ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text,
            awaitMain { main.supportFragmentManager.fragments.any { it is IntermittentDialogFragment } })
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is RatePromptV2Fragment && it.dialog?.isShowing == true } })
        val prompt = androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.ActionButtonsBinding>(
            main.supportFragmentManager.fragments.first { it is RatePromptV2Fragment }.requireView())!!
        val shown = listOf(prompt.primaryLabel, prompt.secondaryLabel, prompt.primaryButton, prompt.secondaryButton)
        assertTrue(shown.map { it.text }.toString(), shown.all { it.isShown && it.text.isNotBlank() })
        // Each word and button has a place of its own.
        assertEquals(emptyList<Pair<String, String>>(), device.overlappingTexts(prompt.root))

        // "Rate us" opens the app's store page.
        prompt.primaryButton.performClick()
        val started = generateSequence { org.robolectric.Shadows.shadowOf(main.application).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.action == android.content.Intent.ACTION_VIEW && it.dataString!!.endsWith("details?id=${main.packageName}") })
    }
}
