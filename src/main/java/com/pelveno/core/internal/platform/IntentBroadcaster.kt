package com.pelveno.core.internal.platform

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.pelveno.core.util.ResponseUtils

/**
 * Sends an intent explicitly to each broadcast receiver that resolves it, returning how many
 * receivers were reached.
 */
class IntentBroadcaster(private val context: Context) : BroadcastSender {

    private fun sendToReceivers(intent: Intent): Int {
        // Lets the intent reach receivers in packages that are in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

        val receivers = ResponseUtils.queryBroadcastReceivers(context, intent)
            .filterNotNull()
            .mapNotNull { it.activityInfo }

        receivers.forEach { activityInfo ->
            val scopedIntent = Intent(intent)
                .setComponent(ComponentName(activityInfo.packageName, activityInfo.name))
            context.sendBroadcast(scopedIntent)
        }

        // Counts receivers sent to, not confirmed deliveries. It is 0 when nothing resolves.
        return receivers.size
    }

    /**
     * Broadcasts [action] within the host package, carrying the payload [extras] as named intent
     * extras.
     */
    fun broadcast(action: String, extras: Map<String, String>): Int {
        val intent = Intent(action).setPackage(context.packageName)
        for ((name, value) in extras) {
            intent.putExtra(name, value)
        }
        return sendToReceivers(intent)
    }

    /**
     * Unlike broadcast, this has no package restriction, so it reaches receivers in any app.
     */
    override fun send(action: String): Int = sendToReceivers(Intent(action))
}
