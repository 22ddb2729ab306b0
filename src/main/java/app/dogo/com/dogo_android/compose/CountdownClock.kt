package app.dogo.com.dogo_android.compose

import app.dogo.com.dogo_android.service.NotificationHelper

/** The wall clock in epoch milliseconds, as the countdown timer reads it. */
val NotificationHelper.Companion.nowMillis: Long
    get() = System.currentTimeMillis()
