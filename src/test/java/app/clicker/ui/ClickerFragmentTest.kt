package app.clicker.ui

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.settings.SettingsFragment
import app.dogo.com.dogo_android.settings.SettingsScreen
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.databinding.DailyTrainingBinding3
import app.dogo.databinding.SettingsBinding2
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
        main.openScreen(SettingsScreen())
        awaitMain(3) { main.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } }
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        DataBindingUtil.getBinding<SettingsBinding2>(settings.requireView())!!.settingsRow3.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().any { tools -> tools.childFragmentManager.fragments.any { it is ClickerFragment && it.isResumed } } })
        val clicker = main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ClickerFragment>().single()

        DataBindingUtil.getBinding<DailyTrainingBinding3>(clicker.requireView())!!.clickerButton.performClick()
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
    }
}
