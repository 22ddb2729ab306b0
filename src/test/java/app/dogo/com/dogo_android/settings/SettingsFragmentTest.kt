package app.dogo.com.dogo_android.settings

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.settings.language.LanguageDialogFragment
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.SettingsBinding2
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** Settings, opened from the dog profile tab as its preview does, opens the language dialog; the language picked there is stored. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theLanguageRowOpensTheLanguageDialogAndStoresThePick() {
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.PROFILE)
        idle(500)
        main.openScreen(SettingsScreen())
        idle(1000)
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        assertTrue(settings.isResumed)
        DataBindingUtil.getBinding<SettingsBinding2>(settings.requireView())!!.settingsRow8.performClick()
        idle(1000)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<LanguageDialogFragment>().single()
        assertTrue(dialog.isResumed)
        dialog.onLanguageSelected("de")
        assertEquals("de", KoinJavaComponent.get<PreferenceService>(PreferenceService::class.java).getLanguage())
    }
}
