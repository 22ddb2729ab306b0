// Stand-in for the Iterable SDK's push service (com.iterable:iterableapi, not served): records the pushes and token refreshes handed to it.
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.CopyOnWriteArrayList

open class IterableFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        @JvmStatic
        val handledMessages: MutableList<RemoteMessage> = CopyOnWriteArrayList()

        @JvmStatic
        var tokenRefreshes = 0
            private set

        @JvmStatic
        fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage) {
            handledMessages.add(remoteMessage)
        }

        @JvmStatic
        fun handleTokenRefresh() {
            tokenRefreshes++
        }
    }
}
