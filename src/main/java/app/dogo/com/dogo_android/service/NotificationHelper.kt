/*
 * Wraps Android notification and alarm services. It creates two notification channels when
 * constructed, builds reminder notifications that open an activity, posts notifications subject to
 * the runtime permission, and cancels alarms set for broadcast receivers. Cancelling works by
 * rebuilding a PendingIntent equal to the one used for scheduling, so the receiver class and
 * request code must match what the scheduler passed. Channel creation and posting both branch on
 * the API level, so older devices skip features they lack.
 */
package app.dogo.com.dogo_android.service

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import com.google.gson.Gson

class NotificationHelper(
    private val context: Context,
    private val packageManager: PackageManager,
    private val alarmManager: AlarmManager
) {

    private fun createNotificationChannel2(
        id: String,
        channelName: String,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) {
        // Channels exist only from API 26; on older devices nothing is created and notifications
        // ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, channelName, importance)

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * With FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused, and the cancel path
     * depends on this to address the scheduled alarm.
     */
    private fun getBroadcastPendingIntent(context: Context, intent: Intent, requestCode: Int) =
        PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    fun <T> cancelScheduledBroadcast(context: Context, broadcasterClass: Class<T>, requestCode: Int) {
        val component = ComponentName(context, broadcasterClass)
        // Disabling the receiver first stops it from handling broadcasts, and DONT_KILL_APP keeps
        // the process running through the change.
        packageManager.setComponentEnabledSetting(
            component,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        val pendingIntent =
            getBroadcastPendingIntent(context, Intent(context, broadcasterClass), requestCode)
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    fun buildReminderNotification(
        intent: Intent?,
        title: String?,
        description: String?,
        channelId: String?
    ): NotificationCompat.Builder {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Every reminder uses request code 1000, so for an equal intent FLAG_CANCEL_CURRENT drops
        // the earlier PendingIntent and only the newest one stays valid.
        val pendingIntent = PendingIntent.getActivity(
            context, 1000, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        // A null channel id throws here; the vibration pattern waits 0 ms and then vibrates for
        // 500 ms.
        return NotificationCompat.Builder(context, channelId!!)
            .setSmallIcon(DrawableRes.notification_small_icon)
            .setContentTitle(title)
            .setContentText(description)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory("reminder")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setVibrate(longArrayOf(0, 500))
            .setContentIntent(pendingIntent)
            .setSound(defaultSoundUri)
            .setAutoCancel(true)
    }

    fun postNotification(notification: Notification, tag: String, id: Int) {
        val manager = NotificationManagerCompat.from(context)
        // From Android 13 posting requires the runtime notification permission
        when {
            // On these versions, a notification posted without the granted permission is dropped
            // silently, and nothing reports the skip.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    manager.notify(tag, id, notification)
                }
            else -> manager.notify(tag, id, notification)
        }
    }

    companion object {
        fun gson(): Gson = Gson()
    }

    init {
        createNotificationChannel2(
            "announcement_id",
            context.getString(ResourceIds2.announcement_channel_name)
        )
        createNotificationChannel2(
            "walk_tracker_foreground_id",
            context.getString(ResourceIds2.walk_tracker_channel_name),
            NotificationManager.IMPORTANCE_LOW
        )
    }
}
