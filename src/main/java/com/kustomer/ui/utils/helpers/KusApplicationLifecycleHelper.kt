/*
 * Tracks, from activity lifecycle callbacks, whether any activity of the app is in the foreground
 * and whether a KusMainActivity is on screen. The two flags are public and can be read at any
 * time, but they change only while this object is registered to receive the callbacks; before that
 * they stay false.
 */
package com.kustomer.ui.utils.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.activities.KusMainActivity

internal class KusApplicationLifecycleHelper : Application.ActivityLifecycleCallbacks {

    var isActivityVisible: Boolean = false // Keeps state of whether the App is visible or not (any activity)
    /**
     * Set on started and stopped rather than resumed and paused, so it stays true while
     * KusMainActivity is visible but not in front.
     */
    var isKusMainActivityVisible: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { //Intentionally empty
    }

    override fun onActivityDestroyed(activity: Activity) { //Intentionally empty
    }

    /**
     * One shared flag, not a count: moving from activity A to B pauses A before B resumes, so
     * between those calls it briefly reads false.
     */
    override fun onActivityPaused(activity: Activity) {
        isActivityVisible = false
    }

    override fun onActivityResumed(activity: Activity) {
        isActivityVisible = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { //Intentionally empty
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is KusMainActivity) {
            isKusMainActivityVisible = true
            KusLog.kusLogDebug("$TAG: isKusMainActivityVisible = true")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is KusMainActivity) {
            isKusMainActivityVisible = false
            KusLog.kusLogDebug("$TAG: isKusMainActivityVisible = false")
        }
    }

    companion object {
        private val TAG = KusApplicationLifecycleHelper::class.java.simpleName
    }
}
