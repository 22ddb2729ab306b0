package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import update.AppUpdateDestination
import common.ScreenState

/*
 * Window, back stack, connectivity and store helpers of the onboarding activities, and the dog
 * name in survey texts.
 */

/** Applies [state] to this activity's window. */
fun Activity.applyScreenState(state: ScreenState) {
    state.statusBarColor?.let { window.statusBarColor = ContextCompat.getColor(this, it) }
    WindowCompat.setDecorFitsSystemWindows(window, !state.isFullScreen)
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = state.isLightStatusBar
}

/** Goes back one screen in this activity's back stack; does nothing once its state is saved. */
fun FragmentActivity.popBackStackIfPossible() {
    val manager = supportFragmentManager
    if (!manager.isStateSaved && manager.backStackEntryCount > 0) {
        manager.popBackStack()
    }
}

/** Runs [onConnected] on the main thread once a network is available (at once when one is). */
fun Activity.awaitConnection(onConnected: () -> Unit) {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val released = java.util.concurrent.atomic.AtomicBoolean(false)
    lateinit var lifecycleCallbacks: Application.ActivityLifecycleCallbacks
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            if (!released.compareAndSet(false, true)) return
            manager.unregisterNetworkCallback(this)
            runOnUiThread {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                if (!isFinishing && !isDestroyed) onConnected()
            }
        }
    }
    lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            if (activity !== this@awaitConnection) return
            application.unregisterActivityLifecycleCallbacks(this)
            if (released.compareAndSet(false, true)) manager.unregisterNetworkCallback(callback)
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    manager.registerDefaultNetworkCallback(callback)
}

/** Opens the update screen ([AppUpdateDestination]), whose button leads to the app's store page. */
fun Activity.openUpdateScreen() {
    startActivity(AppUpdateDestination().buildIntent(this))
}

/**
 * This text with [dogName] put into its format placeholder, formatted for [locale]; a text
 * without a placeholder stays as it is.
 */
fun String.withDogName(dogName: String, locale: java.util.Locale): String =
    try {
        String.format(locale, this, dogName)
    } catch (e: java.util.IllegalFormatException) {
        this
    }
