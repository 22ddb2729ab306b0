/*
 * Sets up the high-importance chat notification channel and turns a KusPushNotification into a
 * posted system notification. On Android O and later the channel has to exist before anything is
 * posted, and both functions read the same kus_channel_id resource. sendKustomerChatNotification
 * derives an id from the text and conversation, wraps an intent to the configured activity in a
 * PendingIntent, picks a title, and then builds either a messaging-style or a plain notification
 * before posting it.
 */
package com.kustomer.ui.utils.helpers

import io.noties.markwon.Markwon
import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.kustomer.core.providers.KusPushNotification
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.R
import java.util.Calendar

/**
 * Channels exist only from Android O, so on older versions this function does nothing.
 */
internal fun Application.createKustomerNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channelId = resources.getString(R.string.kus_channel_id)
        val channelName = resources.getString(R.string.kus_channel_name)
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            android.app.NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.setShowBadge(false)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(0)
        notificationChannel.description =
            resources.getString(R.string.kus_channel_description)
        val notificationManager =
            getSystemService(android.app.NotificationManager::class.java)
        // If the manager lookup returns null, the channel is simply not created.
        notificationManager?.createNotificationChannel(notificationChannel)
    }
}

@SuppressLint("MissingPermission")
internal fun android.app.NotificationManager.sendKustomerChatNotification(
    pushNotification: KusPushNotification,
    applicationContext: Context,
    customBackStack: TaskStackBuilder?
) {

    // Identical text in the same conversation gives the same id, so a repeated message replaces
    // the earlier notification instead of stacking. Changing either the text or the conversation
    // id usually gives a new id, though two different strings can still share a hash.
    val notificationId =
        (pushNotification.displayText + "-" + pushNotification.conversationId).hashCode()

    var pendingIntent: PendingIntent? = null

    // The intent that opens the configured notification activity with the conversation extras.
    val intent =
        Intent().apply {
            val extras = Bundle().apply {
                putString("openConversationWithId", pushNotification.conversationId)
                // The key is stored explicitly with a null value rather than being left out.
                putString("openNewConversationWithDefaultMessage", null)
                putBoolean("show_chat", true)
                putBoolean("from_push_notification", true)
                putInt("pushNotificationId", notificationId)
            }

            putExtras(extras)

            // The target activity's class name comes from a string resource, so the app chooses
            // which activity opens without any code change here.
            setClassName(
                applicationContext,
                applicationContext.resources.getString(R.string.kus_notification_activity)
            )
        }

    // getPendingIntent may still return null, which is why the next block checks again instead of
    // using an else branch.
    if (customBackStack != null) {
        customBackStack.addNextIntentWithParentStack(intent)
        // The notification id is the request code, so each notification keeps its own extras;
        // FLAG_UPDATE_CURRENT only refreshes a PendingIntent with the same id.
        pendingIntent = customBackStack.getPendingIntent(
            notificationId,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // Otherwise, no customBackStack defined by integrator. Use default
    if (pendingIntent == null) {
        pendingIntent = PendingIntent.getActivity(
            applicationContext,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // This wall-clock time becomes the message timestamp in the messaging style.
    val notificationTs = Calendar.getInstance().timeInMillis

    var appIconBitmap: Bitmap? = null

    // If the icon lookup fails, appIconBitmap stays null. That later disables the messaging style
    // and leaves out the large icon.
    try {
        val iconDrawable =
            applicationContext.packageManager.getApplicationIcon(applicationContext.packageName)
        appIconBitmap = iconDrawable.toBitmap()
    } catch (e: PackageManager.NameNotFoundException) {
        KusLog.kusLogDebug("Error getting app icon from package manager")
    }

    val pushTitle = pushNotification.title
    // An empty or null title is replaced by the app label plus the kus_chat string. For example, a
    // label of "Shop" gives "Shop " followed by that string. If the label lookup fails, the result
    // starts with a space.
    val appName: String =
        if (pushTitle.isNullOrEmpty()) {
            val applicationName = try {
                val applicationInfo =
                    applicationContext.packageManager.getApplicationInfo(
                        applicationContext.applicationInfo.packageName,
                        0
                    )
                applicationContext.packageManager.getApplicationLabel(applicationInfo) as String
            } catch (e: PackageManager.NameNotFoundException) {
                KusLog.kusLogDebug("Error getting app name from package manager")
                ""
            }
            applicationName + " " + applicationContext.getString(R.string.kus_chat)
        } else {
            pushTitle
        }


    var appUserPerson: Person? = null
    var customMessagingStyle: NotificationCompat.MessagingStyle? = null

    // The messaging style needs a Person with an icon, so it is built only when the app icon
    // bitmap is available.
    if (appIconBitmap != null) {
        appUserPerson =
            Person.Builder()
                .setName(appName)
                .setIcon(IconCompat.createWithBitmap(appIconBitmap))
                .build()

        // The display text is trimmed and rendered from Markdown into styled text before being
        // shown.
        val message =
            NotificationCompat.MessagingStyle.Message(
                Markwon.create(applicationContext)
                    .toMarkdown(pushNotification.displayText.trim()),
                notificationTs,
                appUserPerson
            )

        customMessagingStyle = NotificationCompat.MessagingStyle(appUserPerson)
            .addMessage(message)
    }

    val notificationBuilder =
        NotificationCompat.Builder(
            applicationContext,
            applicationContext.resources.getString(R.string.kus_channel_id)
        )
            .setSmallIcon(R.drawable.ic_kus_chat_notification)
            .setLargeIcon(appIconBitmap)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

    // The plain fallback uses the raw pushNotification title, not appName, so a null title leaves
    // the content title unset.
    if (customMessagingStyle != null) {
        notificationBuilder.setStyle(customMessagingStyle)
    } else {
        val contentTitle = pushNotification.title
        if (contentTitle != null) {
            notificationBuilder.setContentTitle(
                Markwon.create(applicationContext).toMarkdown(contentTitle.trim())
            )
        }

        notificationBuilder.setContentText(
            Markwon.create(applicationContext).toMarkdown(pushNotification.displayText.trim())
        )
    }

    // Any exception thrown while posting is logged and swallowed, so callers never learn whether
    // the notification was actually shown.
    try {
        // Show the Notification Message
        notify(
            notificationId,
            notificationBuilder.build()
        )
    } catch (e: Exception) {
        KusLog.kusLogInfo("Error showing push notification", e)
    }

}
