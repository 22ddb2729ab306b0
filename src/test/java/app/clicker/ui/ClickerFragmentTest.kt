package app.clicker.ui

import androidx.databinding.DataBindingUtil
import app.dogo.databinding.DailyTrainingBinding3
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToneGenerator
import tools.ToolsFragment

/** The clicker row of the settings opens the tools on the clicker; a tap on the clicker plays its click. */
@RunWith(RobolectricTestRunner::class)
class ClickerFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun clickerTapPlaysTheClick() {
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow3.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().any { tools -> tools.childFragmentManager.fragments.any { it is ClickerFragment && it.isResumed } } })
        val clicker = main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ClickerFragment>().single()

        DataBindingUtil.getBinding<DailyTrainingBinding3>(clicker.requireView())!!.clickerButton.performClick()
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
    }
}
