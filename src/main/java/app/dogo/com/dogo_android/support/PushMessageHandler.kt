package app.dogo.com.dogo_android.support

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

/**
 * Inspects incoming push payloads to decide whether support owns them.
 */
interface PushMessageHandler {

    /**
     * Returns `true` when the message is a support message that support
     * should claim, `false` otherwise.
     */
    fun isSupportMessage(context: Context, remoteMessage: RemoteMessage): Boolean
}
