package com.pelveno.core.lifecycle

import android.app.Activity

/** What to run when a tracked activity resumes, pauses or is destroyed. */
class ActivityCallbacks(
    val onResume: ((Activity) -> Unit)? = null,
    val onPause: ((Activity) -> Unit)? = null,
    val onDestroy: ((Activity) -> Unit)? = null,
)

typealias ActivityListenerConfig = ActivityCallbacks
