package app.dogo.com.dogo_android.repository.domain

import android.content.Intent
import android.net.Uri

/**
 * What the app was launched with: a link, or a tapped notification. The app's own notifications
 * carry the extras FirebaseCloudMessagingService puts on them; notifications the push service
 * shows itself carry the push message id.
 */
class DogoIntent(val intent: Intent) {

    /**
     * The intent's data, else the link a notification carries; null when there is neither.
     */
    val launchUri: Uri?
        get() = intent.data ?: intent.getStringExtra("uri")?.takeIf { it.isNotBlank() }?.let(Uri::parse)

    val isDogoFcmNotificationIntent: Boolean
        get() = intent.getStringExtra("source") == "fcm_notification" && intent.getStringExtra("notificationType") != null

    val notificationType: String
        get() = intent.getStringExtra("notificationType").orEmpty()

    val extras: String
        get() = intent.getStringExtra("extras").orEmpty()

    val isGenericFcmNotificationIntent: Boolean
        get() = intent.getStringExtra(FCM_MESSAGE_ID) != null

    val fcmMessageId: String
        get() = intent.getStringExtra(FCM_MESSAGE_ID).orEmpty()

    private companion object {
        const val FCM_MESSAGE_ID = "google.message_id"
    }
}
