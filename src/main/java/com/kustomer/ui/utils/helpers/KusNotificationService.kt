package com.kustomer.ui.utils.helpers

import android.app.NotificationManager
import android.app.TaskStackBuilder
import android.content.Context
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.providers.KusPushNotification
import com.kustomer.core.providers.asPushMessage
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.Kustomer

object KusNotificationService {

    /**
     * A message counts as a Kustomer push only when its "name" data entry contains "dranebex". A
     * missing entry, or any exception while reading it, yields false.
     */
    private fun isKustomerPush(remoteMessage: RemoteMessage): Boolean {
        return try {
            val nameString = remoteMessage.data["name"]
            nameString != null && nameString.contains("dranebex")
        } catch (e: Exception) {
            KusLog.kusLogDebug("Push notification was not of type dranebex")
            false
        }
    }

    private fun sendPush(
        pushNotification: KusPushNotification,
        context: Context,
        customBackStack: TaskStackBuilder? = null
    ) {
        // The cast throws if no NotificationManager is returned, so this assumes the service
        // exists.
        val notificationManager =
            ContextCompat.getSystemService(
                context,
                NotificationManager::class.java
            ) as NotificationManager
        notificationManager.sendKustomerChatNotification(pushNotification, context, customBackStack)
    }

    /**
     * Processes a Firebase message and, when the app is in background, displays it as a Kustomer
     * chat notification. Returns false if the message is not a Kustomer push.
     */
    fun onMessageReceived(
        remoteMessage: RemoteMessage, context: Context,
        customBackStack: TaskStackBuilder? = null
    ): Boolean {
        val isKusPush = isKustomerPush(remoteMessage)
        // Non-Kustomer messages return false and are never displayed here.
        if (!isKusPush) return false
        // While Kustomer UI is visible, no system notification is posted, but the call still
        // returns true.
        if (!Kustomer.isVisible()) {
            KusLog.kusLogDebug("App is in Background. Showing notification")
            if (remoteMessage.data.isNotEmpty()) {

            }
            // A payload that does not parse, or whose display text is blank, is dropped without a
            // notification.
            remoteMessage.data.asPushMessage()
                ?.let { message ->
                    if (message.displayText.isNotBlank()) {
                        KusLog.kusLogDebug("Message data payload: $message")
                        sendPush(message, context, customBackStack)
                    }
                }
        }
        // True means the message was a Kustomer push, whether or not a notification was shown.
        return true
    }

    /**
     * Shows an in app notification for an incoming chat message while the app is visible
     */
    internal fun showInAppNotification(message: KusChatMessage, context: Context) {
        val messageBody = message.body
        // A null or blank body posts nothing.
        if (Kustomer.isAppVisible() && !messageBody.isNullOrBlank()) {
            KusLog.kusLogDebug("App is in Foreground. Showing in app notification")
            val kusUser = message.sentByUser

            // The title may be null. The notification then falls back to the app name plus the
            // chat label.
            val title = kusUser?.displayName

            val kusPush =
                KusPushNotification(
                    message.conversationId,
                    title,
                    messageBody,
                    message.sentByUser
                )
            sendPush(kusPush, context)
        }
    }

    /**
     * A Special instance for push notifications for Satisfaction messages
     */
    internal fun showSatisfactionNotification(
        conversationId: String,
        user: KusUser?,
        satisfaction: KusSatisfaction,
        context: Context
    ) {
        val body = satisfaction.form?.introduction
        // No form, or a blank introduction, means no notification.
        if (body.isNullOrBlank()) return

        // A null title makes the notification use the app-name fallback.
        val kusPush = KusPushNotification(conversationId, null, body, user)
        sendPush(kusPush, context)
    }
}
