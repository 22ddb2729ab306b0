/*
 * Drives the app through Robolectric from the main screen to the clicker and its sound picker. It
 * checks the tone played by a tap, the picker's rows, their layout and text, and the sound id
 * saved. Each step waits with awaitMain for the next fragment or view to appear before touching
 * it. Views are read through their data bindings.
 */
package app.clicker.ui

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.databinding.CheckedTextItemBinding
import app.dogo.databinding.FragmentClickerBinding
import app.dogo.databinding.RecyclerButtonBinding
import clicker.SoundPickerFragment
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToneGenerator
import tools.ToolsFragment

/**
 * The clicker row of the settings opens the tools on the clicker; a tap on the clicker plays its click. Its sound icon
 * opens the sound picker, which draws a row for each sound; a tapped row is saved with the picker's save button.
 */
@RunWith(RobolectricTestRunner::class)
class ClickerFragmentTest {
    /**
     * Stops the Koin context the App started, so the next test's App can start it again.
     */
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun clickerTapPlaysTheClick() {
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow3.performClick()
        // The wait passes only once a ToolsFragment holds a ClickerFragment that is resumed.
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().any { tools -> tools.childFragmentManager.fragments.any { it is ClickerFragment && it.isResumed } } })
        val clicker = main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ClickerFragment>().single()

        val buttons = DataBindingUtil.getBinding<FragmentClickerBinding>(clicker.requireView())!!
        buttons.clickerButton.performClick()
        // ShadowToneGenerator records each tone played, so one tap must yield exactly one recorded
        // tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)

        buttons.executePendingBindings() // as ToolsFragmentTest does: the clicker page's binding is still pending here
        buttons.leftIcon.performClick()
        var picker: SoundPickerFragment? = null
        // picker is assigned inside the wait lambda, so the fragment found is kept once its view
        // exists.
        assertTrue(awaitMain(3) { picker = main.supportFragmentManager.fragments.filterIsInstance<SoundPickerFragment>().firstOrNull(); picker?.view != null })
        val list = DataBindingUtil.getBinding<RecyclerButtonBinding>(picker!!.requireView())!!
        // Exactly six rows are expected. The rows are then read by index 0 to 5, so a different
        // sound count breaks both this wait and that read.
        assertTrue(awaitMain { list.itemList.childCount == 6 })
        // The dialog must become wide enough, and nothing under the list's root may overlap.
        assertTrue(awaitMain { device.wideEnough(picker!!.requireDialog()) } && device.overlaps(list.root).isEmpty())
        val rows = (0 until 6).map { DataBindingUtil.getBinding<CheckedTextItemBinding>(list.itemList.getChildAt(it))!!.checkedTextView }
        assertEquals(main.getString(app.dogo.resources.ResourceIds2.sound_name_typewriter), rows[1].text.toString())
        assertEquals(main.getString(app.dogo.resources.ResourceIds2.saveText), list.actionButton.text.toString())
        // Row 1 is the typewriter row checked above. Selecting it and saving should store sound id
        // 1, which is asserted after the picker closes.
        list.itemList.getChildAt(1).performClick()
        list.actionButton.performClick()
        // The picker counts as closed once it is being removed or is no longer added.
        assertTrue(awaitMain(3) { picker!!.isRemoving || !picker!!.isAdded })
        assertEquals(1, get<PreferenceService>(PreferenceService::class.java).getClickerSoundId())
    }
}
