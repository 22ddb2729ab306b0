/*
 * A single-method interface, implementable by a lambda, that shows a ReminderPermissionScreen and
 * reports the user's choice through the callback.
 */
package app.dogo.com.dogo_android.util

import app.dogo.com.dogo_android.reminder.permission.ReminderPermissionScreen
import callbacks.ResultCallback

fun interface ScreenLauncher {
    fun showScreen(
        appDialogScreen: ReminderPermissionScreen,
        callback: ResultCallback<ReminderPermissionScreen.ReminderPermissionResult>,
    )
}
