package com.pelveno.core.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

internal object ResponseUtils {

    /** A request may be repeated when no answer came, or the server failed or throttled it. */
    fun isRepeatable(statusCode: Int?): Boolean =
        statusCode == null || statusCode == 408 || statusCode == 429 || statusCode >= 500

    /** The broadcast receivers that resolve [intent]. */
    fun queryBroadcastReceivers(context: Context, intent: Intent): List<ResolveInfo?> =
        context.packageManager.queryBroadcastReceivers(intent, 0)
}
