package com.pelveno.core.internal.platform

import android.app.Activity
import com.pelveno.core.internal.iam.InAppWebView

/** What the SDK needs from the host app's UI: screen names, app lifecycle and the in-app view. */
interface HostUi {
    fun screenName(activity: Activity): String

    fun observeLifecycle(
        onForeground: () -> Unit,
        onBackground: () -> Unit,
        onActivityPaused: (Activity) -> Unit,
    )

    fun createInAppWebView(): InAppWebView

    fun initActivityHelper()

    /** The package of the activity on top of [activity]'s task, such as a system dialog's. */
    fun topActivityPackage(activity: Activity): String?
}
