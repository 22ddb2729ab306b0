package device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper and its clock (for the app's timeouts and delays) for [millis], letting background work post back. */
fun idle(millis: Long = 500) = repeat((millis / 100).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
}

/** Runs the main looper, as [idle] does, until [done] holds; false when it doesn't within [seconds]. */
fun awaitMain(seconds: Int = 10, done: () -> Boolean): Boolean {
    repeat(seconds * 10) {
        if (done()) return true
        idle(100)
    }
    // On a loaded machine the background threads lag the clock: they get [seconds] of real time more, the clock kept.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
    return done()
}

/** Runs the main looper until [activity] starts another one. */
fun awaitNextActivity(activity: Activity, seconds: Int = 15): Intent? {
    var next: Intent? = null
    awaitMain(seconds) { next = shadowOf(activity).nextStartedActivity; next != null }
    return next
}

/** The view model that [this] fragment holds in a `by viewModel` delegate. */
inline fun <reified T> androidx.fragment.app.Fragment.heldViewModel(): T = generateSequence<Class<*>>(javaClass) { it.superclass }
    .flatMap { it.declaredFields.asSequence() }
    .filter { Lazy::class.java.isAssignableFrom(it.type) }
    .map { it.isAccessible = true; (it.get(this) as Lazy<*>).value }
    .filterIsInstance<T>().first()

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
    // Native graphics look their NIO classes up once, on the first thread that needs them; an image decode that is
    // cancelled (an interrupted thread) fails that lookup and aborts the JVM, so the test's own thread does it first.
    android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.IntBuffer.allocate(1))
    org.koin.java.KoinJavaComponent.get<app.dogo.com.dogo_android.service.PreferenceService>(
        app.dogo.com.dogo_android.service.PreferenceService::class.java
    ).setOnboardingDone(true)
    val main = launchApp(link)
    check(main.component!!.className == app.dogo.com.dogo_android.view.main_screen.MainScreenActivity::class.java.name) { "the launch opened ${main.component}" }
    return org.robolectric.Robolectric.buildActivity(app.dogo.com.dogo_android.view.main_screen.MainScreenActivity::class.java, main).setup().get()
}

/**
 * Starts the manifest's launcher (or the screen that opens a deep [link]), hands its intent to LaunchSetupActivity as the launcher
 * does, and returns the intent of the screen the launch routes to.
 */
fun launchApp(link: android.net.Uri? = null): Intent {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
    // A link opens what the manifest's VIEW filter names, as a tap on it outside the app does.
    val launch = link?.let { Intent(Intent.ACTION_VIEW, it).setPackage(context.packageName) }
        ?.let { it.setComponent(requireNotNull(it.resolveActivity(context.packageManager)) { "no screen opens $link" }) }
        ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val splash = org.robolectric.Robolectric.buildActivity(app.dogo.com.dogo_android.splashscreen.SplashActivity::class.java, launch).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val setupIntent = shadowOf(splash).nextStartedActivity
    val setup = org.robolectric.Robolectric.buildActivity(app.dogo.com.dogo_android.splashscreen.LaunchSetupActivity::class.java, setupIntent).setup().get()
    return requireNotNull(awaitNextActivity(setup, seconds = 10)) { "the launch started no screen" }
}

/** Remote config serves [values] beside the ones it served before, fetched and activated as the app's start does. */
fun remoteConfig(vararg values: Pair<String, String>) {
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().apply { serverValues.putAll(values); fetch(0); activate() }
}

/** After a test: the billing stand-in unpaid with nothing on offer, remote config's values cleared, Koin stopped. */
fun stopAndResetStandIns() {
    resetStore()
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().serverValues.clear()
    org.koin.core.context.stopKoin()
}

/** A returning user's tracking tab, once the user has created the dog "Rex" on the main screen: the main screen, the dog and the tab. */
fun openTrackingTabWithDog(): Triple<app.dogo.com.dogo_android.view.main_screen.MainScreenActivity, app.dogo.com.dogo_android.repository.domain.DogProfile,
    app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment> {
    val main = openMainScreen()
    val dog = kotlinx.coroutines.runBlocking {
        org.koin.java.KoinJavaComponent.get<app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor>(
            app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor::class.java
        ).createDog("Rex")
    }
    main.selectTab(app.dogo.com.dogo_android.view.main_screen.MainScreenTab.TRACKING)
    idle()
    return Triple(main, dog, main.shown())
}
