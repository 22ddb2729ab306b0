package com.pelveno.core.internal.platform

import android.app.Activity

/** The name a screen is logged under: its activity's class name. */
internal object ScreenNames {
    fun screenName(activity: Activity): String = activity.javaClass.simpleName
}
