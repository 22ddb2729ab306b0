package app.dogo.com.dogo_android.util.extensionfunction

import android.content.res.Resources
import android.text.format.DateUtils

/** [durationMs] as elapsed time, "M:SS" or "H:MM:SS". */
@Suppress("UNUSED_PARAMETER")
fun durationText(durationMs: Long, resources: Resources): String =
    DateUtils.formatElapsedTime(durationMs / 1000)
