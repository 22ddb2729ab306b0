package com.pelveno.push.channel

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The push module's notification checks: whether the app may post notifications, and whether a
 * channel (by default the SDK's own) is switched on.
 */
class d_2 private constructor() {

    /** Whether the user allows notifications for the app at all. */
    fun i(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The id of the channel the SDK posts its pushes on. */
    fun g(): String = DEFAULT_CHANNEL_ID

    /** A channel that does not exist yet counts as enabled; an existing one unless its importance is NONE. */
    fun h(context: Context, channelId: String): Boolean =
        NotificationManagerCompat.from(context).getNotificationChannelCompat(channelId)
            ?.let { it.importance != NotificationManagerCompat.IMPORTANCE_NONE } ?: true

    companion object {
        private const val DEFAULT_CHANNEL_ID = "CHANNEL_ID"

        @JvmField
        val a = d_2()
    }
}
