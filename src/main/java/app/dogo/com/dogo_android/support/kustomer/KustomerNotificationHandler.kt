package app.dogo.com.dogo_android.support.kustomer

import android.content.Context
import app.dogo.com.dogo_android.support.PushMessageHandler
import com.google.firebase.messaging.RemoteMessage
import com.kustomer.ui.utils.helpers.KusNotificationService

/**
 * Passes an incoming FCM message to Kustomer and reports whether Kustomer handled it.
 */
class KustomerNotificationHandler : PushMessageHandler {
    /**
     * True means Kustomer recognised and consumed the message. False leaves it for other push
     * handling.
     */
    override fun isSupportMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        return KusNotificationService.onMessageReceived(remoteMessage, context)
    }
}
