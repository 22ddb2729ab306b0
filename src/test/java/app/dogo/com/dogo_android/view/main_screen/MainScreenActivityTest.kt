package app.dogo.com.dogo_android.view.main_screen

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.splashscreen.LaunchSetupActivity
import app.dogo.com.dogo_android.splashscreen.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.dogo.com.dogo_android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A launch after onboarding reaches the main screen; each bottom-navigation tab shows its root screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun returningLaunchOpensTheMainScreenAndEachTabShowsItsScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        device.goOnline(context)
        device.runFramesOnClock()
        get<PreferenceService>(PreferenceService::class.java).setOnboardingDone(true)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val setup = Robolectric.buildActivity(LaunchSetupActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val next = device.awaitNextActivity(setup, seconds = 10)
        assertEquals(MainScreenActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainScreenActivity::class.java, next).setup().get()
        MainScreenTab.entries.reversed().forEach { tab ->
            main.selectTab(tab)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val shown = main.supportFragmentManager.findFragmentByTag(tab.createScreen(null).tag)
            assertTrue("$tab shows its screen", shown != null && shown.isResumed)
            assertEquals(1, main.supportFragmentManager.fragments.size)
            assertTrue(main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(tab.ordinal).isChecked)
        }
    }
}
