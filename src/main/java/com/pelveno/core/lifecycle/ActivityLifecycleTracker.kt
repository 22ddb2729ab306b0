/*
 * Tracks the host app's activities through the application's lifecycle callbacks once register
 * hooks them in. Resume sets the current activity and pause clears it, start and stop move a
 * foreground count, and resume, pause and destroy are passed to every registered callback set.
 */
package com.pelveno.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/** The [ActivityHelper] on the application's activity lifecycle callbacks. */
class ActivityLifecycleTracker : ActivityHelper, Application.ActivityLifecycleCallbacks {

    private val callbacks = ConcurrentHashMap<String, ActivityCallbacks>()

    @Volatile
    private var current: WeakReference<Activity>? = null

    @Volatile
    private var startedCount = 0

    @Volatile
    private var registered = false

    @Synchronized
    override fun register(application: Application) {
        // A second register call returns early, so the callbacks are added to the application only
        // once and no event is counted twice.
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun currentActivity(): Activity? = current?.get()

    override fun hasActiveActivity(): Boolean = currentActivity() != null

    override fun canShowInApp(): Boolean = currentActivity()?.let { !it.isFinishing && !it.isDestroyed } ?: false

    override fun isInForeground(): Boolean = startedCount > 0

    override fun registerActivityCallbacks(key: String, callbacks: ActivityCallbacks) {
        this.callbacks[key] = callbacks
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        callbacks.values.forEach { it.onResume?.invoke(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.values.forEach { it.onPause?.invoke(activity) }
        // Clears only when the paused activity is still the current one, so a pause of another
        // activity leaves the current one in place.
        if (current?.get() == activity) current = null
    }

    override fun onActivityStopped(activity: Activity) {
        // Never drops below zero, because an activity that started before register ran can still
        // report a stop.
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.values.forEach { it.onDestroy?.invoke(activity) }
    }
}
