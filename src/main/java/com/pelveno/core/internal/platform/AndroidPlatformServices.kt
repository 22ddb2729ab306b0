/*
 * Implements HostUi by handing work to Android helpers: screen names, lifecycle callbacks, the
 * in-app web view and activity tracking. The same ActivityHelper instance goes to the lifecycle
 * watcher, the web view and initActivityHelper.
 */
package com.pelveno.core.internal.platform

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.pelveno.core.internal.iam.InAppWebView
import com.pelveno.core.lifecycle.ActivityHelper
import com.pelveno.core.view.iam.AndroidInAppView

/**
 * The Android implementation of [HostUi]: resolves screen names, watches the
 * host lifecycle, builds the in-app web view, and wires the activity lifecycle.
 */
internal class AndroidPlatformServices(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val activityHelper: ActivityHelper,
    private val broadcaster: IntentBroadcaster,
) : HostUi {

    override fun screenName(activity: Activity): String = ScreenNames.screenName(activity)

    override fun observeLifecycle(
        onForeground: () -> Unit,
        onBackground: () -> Unit,
        onActivityPaused: (Activity) -> Unit,
    ) {
        // Each call builds and registers a new watcher with its own observer, and nothing here
        // removes it.
        LifecycleWatcher(
            lifecycleOwner.lifecycle, activityHelper, onForeground, onBackground, onActivityPaused,
        ).register()
    }

    override fun createInAppWebView(): InAppWebView = AndroidInAppView(context, activityHelper, broadcaster)

    override fun initActivityHelper() {
        // The cast throws ClassCastException if the application context is not an Application.
        activityHelper.register(context.applicationContext as Application)
    }

    /**
     * Only the first app task is checked; a null anywhere along the chain yields null.
     */
    override fun topActivityPackage(activity: Activity): String? =
        activity.getSystemService(ActivityManager::class.java)?.appTasks
            ?.firstOrNull()?.taskInfo?.topActivity?.packageName
}
