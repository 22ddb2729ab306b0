// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, not served): records what it is given.
package com.crashlytics.android

import java.util.concurrent.CopyOnWriteArrayList

object Crashlytics {
    @JvmStatic
    val loggedExceptions: MutableList<Throwable?> = CopyOnWriteArrayList()

    @JvmStatic
    fun logException(throwable: Throwable?) {
        loggedExceptions.add(throwable)
    }
}
