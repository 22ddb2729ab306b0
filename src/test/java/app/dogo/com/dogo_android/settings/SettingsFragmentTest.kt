package app.dogo.com.dogo_android.settings

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.settings.language.LanguageDialogFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.databinding.LanguageBinding
import app.dogo.databinding.FragmentSettingsBinding
import bindings.CellRowLanguageRowBinding
import device.awaitMain
import device.idle
import device.openSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/** Settings, opened from the dog profile tab as its preview does: the language picked among the app's languages, the training reminder switched. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theLanguagePickedInTheDialogIsStoredAndTheScreenComesBackInIt() {
        device.signInWithDog()
        val main = device.openMainScreen()
        openSettings(main).settingsRow8.performClick()
        idle(1000)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<LanguageDialogFragment>().single()
        assertTrue(dialog.isResumed)
        val list = DataBindingUtil.getBinding<LanguageBinding>(dialog.requireView())!!.languageList
        assertTrue(awaitMain { device.wideEnough(dialog.requireDialog()) } && device.overlaps(dialog.requireView()).isEmpty())
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.associateBy { DataBindingUtil.getBinding<CellRowLanguageRowBinding>(it)!!.radioButton.text.toString() }
        val firstRows = rows().keys
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle(200)
        val rows = rows()
        assertEquals(LocaleMapper.DogBreedSourceCompanion.entries.map { it.localeTag }, (firstRows + rows.keys).toList())
        // "de" is among the first rows: back at the top to pick it.
        list.scrollToPosition(0)
        idle(200)
        // Robolectric's recreate wants the new screen drawn at once: frames run as they are asked for meanwhile.
        ShadowChoreographer.setPaused(false)
        idle(200)
        rows().getValue("de").performClick()
        assertEquals("de", KoinJavaComponent.get<PreferenceService>(PreferenceService::class.java).getLanguage())
        idle(2000)
        ShadowChoreographer.setPaused(true)
        // The dialog closes and the main screen is made again, its resources in the language picked.
        val again = ReflectionHelpers.getField<ActivityController<MainScreenActivity>>(shadowOf(main), "controller").get()
        assertNotSame(main, again)
        assertEquals("de", again.resources.configuration.locales[0].language)
        assertTrue(again.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed })
    }

    @Test
    fun theTrainingReminderSwitchedOffStaysOffAfterARestart() {
        device.signInWithDog()
        device.backend("POST", "users/me/reminders/training", """{"reminder":{"time":"19:00","weekdays":{"monday":true,"tuesday":true,
            "wednesday":true,"thursday":true,"friday":true,"saturday":true,"sunday":true}}}""")
        var switch = reminderSwitch(openSettings(device.openMainScreen()))
        assertTrue(switch.visibility == View.VISIBLE && switch.isChecked)
        switch.performClick()
        assertTrue(awaitMain { device.backend("GET", "users/me/reminders").contains("\"enabled\":false") })

        // A new process: the app starts again from its launcher, with nothing of the last run in memory.
        org.koin.core.context.stopKoin()
        ApplicationProvider.getApplicationContext<App>().onCreate()
        switch = reminderSwitch(openSettings(device.openMainScreen()))
        assertTrue(switch.visibility == View.VISIBLE && !switch.isChecked)
    }

    private fun reminderSwitch(settings: FragmentSettingsBinding) = settings.settingsSwitch24.also { awaitMain { it.visibility == View.VISIBLE } }
}
