package app.dogo.com.dogo_android.service

import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.support.DogoSupportUI
import koin.getScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: the manifest's Application starts Koin with its modules and the start-up services. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /** Robolectric creates the App for each test; App.onCreate starts Koin again. */
    @org.junit.After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun startsWithItsModulesAndTheStoredLanguage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The tracker and the support UI come from the modules App started (a missing definition throws).
        assertNotNull(App.eventTracker)
        assertNotNull(app.getScope().get<DogoSupportUI>())
        assertEquals(
            LocaleMapper.toLocale(App.languageSettings.getLanguage()).language,
            App.appContext.resources.configuration.locales[0].language,
        )
        // A release build and a user who is no admin: the internal menus stay closed.
        assertFalse(App.isInternalBuild())
    }

    @Test
    fun changeLocaleSwitchesTheAppContextsLanguage() {
        ApplicationProvider.getApplicationContext<App>()
        App.changeLocale("de")
        assertEquals("de", App.appContext.resources.configuration.locales[0].language)
    }
}
