package device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (its clock too, for the app's timeouts and delays) until [activity] starts another one. */
fun awaitNextActivity(activity: Activity, seconds: Int = 15): Intent? {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(seconds * 10) {
        looper.idleFor(Duration.ofMillis(100))
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(10)
    }
    return null
}

/** Frames come only as the clock moves on, as on a phone: an endless animation no longer keeps the looper busy. */
fun runFramesOnClock() = org.robolectric.shadows.ShadowChoreographer.setPaused(true)

/**
 * Starts the app as a user who finished onboarding does (launcher → LaunchSetupActivity → the main screen) and returns
 * the main screen: its home tab, or the tab that a deep [link] opens.
 */
fun openMainScreen(link: android.net.Uri? = null): app.dogo.com.dogo_android.view.main_screen.MainScreenActivity {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    goOnline(context)
    runFramesOnClock()
    org.koin.java.KoinJavaComponent.get<app.dogo.com.dogo_android.service.PreferenceService>(
        app.dogo.com.dogo_android.service.PreferenceService::class.java
    ).setOnboardingDone(true)
    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    link?.let { launch.setAction(android.content.Intent.ACTION_VIEW).setData(it) }
    val splash = org.robolectric.Robolectric.buildActivity(app.dogo.com.dogo_android.splashscreen.SplashActivity::class.java, launch).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val setupIntent = shadowOf(splash).nextStartedActivity
    val setup = org.robolectric.Robolectric.buildActivity(app.dogo.com.dogo_android.splashscreen.LaunchSetupActivity::class.java, setupIntent).setup().get()
    val main = requireNotNull(awaitNextActivity(setup, seconds = 10)) { "the launch started no screen" }
    check(main.component!!.className == app.dogo.com.dogo_android.view.main_screen.MainScreenActivity::class.java.name) { "the launch opened ${main.component}" }
    return org.robolectric.Robolectric.buildActivity(app.dogo.com.dogo_android.view.main_screen.MainScreenActivity::class.java, main).setup().get()
}
