package app.dogo.com.dogo_android.appupdate

import android.content.Context
import android.widget.Button
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A first launch whose version is below the remote config's minimum, with a newer one in the store: the update screen replaces the onboarding and leads to the store page; at a returning user's
 * launch it replaces the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateActivityTest {
    @After
    fun stop() {
        // The stand-in lives as long as the test run: the next launch reads no minimum again.
        FirebaseRemoteConfig.getInstance().apply { serverValues.remove(MIN_VERSION); fetch(0); activate() }
        org.koin.core.context.stopKoin()
    }

    @Test
    fun anOutdatedVersionOpensTheUpdateScreenThatLeadsToTheStore() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The store's side: Play's own test double of its update service, with a version that must be installed at once.
        val store = FakeAppUpdateManager(context).apply { setUpdateAvailable(100490001, AppUpdateType.IMMEDIATE) }
        loadKoinModules(module { single<AppUpdateManager> { store } })
        FirebaseRemoteConfig.getInstance().serverValues[MIN_VERSION] = "100490001"

        val onboarding = device.startOnboarding()
        val next = device.awaitNextActivity(onboarding)!!
        assertEquals(AppUpdateActivity::class.java.name, next.component!!.className)
        assertTrue(onboarding.isFinishing)

        val update = Robolectric.buildActivity(AppUpdateActivity::class.java, next).setup().get()
        val content = update.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        assertEquals("market://details?id=${context.packageName}", shadowOf(update).nextStartedActivity.dataString)
    }

    @Test
    fun anOutdatedVersionAtAReturningLaunchOpensTheUpdateScreenInPlaceOfTheMainScreen() {
        val main = openMainScreenWithStoreUpdate(AppUpdateType.IMMEDIATE)
        assertEquals(AppUpdateActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun anOutdatedVersionWithOnlyAFlexibleUpdateInTheStoreOpensTheUpdateScreen() {
        val main = openMainScreenWithStoreUpdate(AppUpdateType.FLEXIBLE)
        assertEquals(AppUpdateActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A returning user's launch below the remote minimum, with an update of [type] in the store. */
    private fun openMainScreenWithStoreUpdate(type: Int): MainScreenActivity {
        val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).apply { setUpdateAvailable(100490001, type) }
        loadKoinModules(module { single<AppUpdateManager> { store } })
        device.remoteConfig(MIN_VERSION to "100490001")

        val main = device.openMainScreen()
        device.idle()
        return main
    }

    private companion object {
        const val MIN_VERSION = "android_config_min_supported_app_version"
    }
}
