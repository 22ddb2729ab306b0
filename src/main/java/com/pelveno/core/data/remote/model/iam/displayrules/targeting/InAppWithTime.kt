package com.pelveno.core.data.remote.model.iam.displayrules.targeting

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/** A message waiting until the session has lasted [time] milliseconds. */
data class InAppWithTime(val inApp: InAppMessage, val time: Long)
