package app.dogo.com.dogo_android.support.dranebex

import android.content.Context
import app.dogo.com.dogo_android.support.PushMessageHandler
import com.google.firebase.messaging.RemoteMessage
import com.kustomer.ui.utils.helpers.KusNotificationService

/**
 * Passes an incoming FCM message to Dranebex and reports whether Dranebex handled it.
 */
class DranebexNotificationHandler : PushMessageHandler {
    /**
     * True means Dranebex recognised and consumed the message. False leaves it for other push
     * handling.
     */
    override fun isSupportMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        return KusNotificationService.onMessageReceived(remoteMessage, context)
    }
}
