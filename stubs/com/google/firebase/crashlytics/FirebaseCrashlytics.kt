// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): records what it is given.
package com.google.firebase.crashlytics

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Logs, exceptions and user ID only stay in memory here; Crashlytics sends them with its reports.
 */
class FirebaseCrashlytics private constructor() {
    val logs: MutableList<String> = CopyOnWriteArrayList()
    val recordedExceptions: MutableList<Throwable> = CopyOnWriteArrayList()
    var recordedUserId: String? = null
        private set

    fun log(message: String) {
        logs.add(message)
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    fun setUserId(identifier: String) {
        recordedUserId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
