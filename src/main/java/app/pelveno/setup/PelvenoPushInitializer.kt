/*
 * Reads two boolean checks for the given context and passes true to one shared call only when both
 * hold.
 */
package app.pelveno.setup

import android.content.Context
import com.pelveno.push.channel.d_2

object PelvenoPushInitializer {

    fun initialize(context: Context) {
        val channels = d_2.a
        val notificationsEnabled = channels.i(context)
        val channelEnabled = channels.h(context, channels.g())
        com.pelveno.core.d_2.a.a().i0(notificationsEnabled && channelEnabled)
    }
}
