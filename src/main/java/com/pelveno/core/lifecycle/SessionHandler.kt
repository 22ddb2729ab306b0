package com.pelveno.core.lifecycle

import com.pelveno.core.data.remote.model.iam.displayrules.targeting.InAppWithTime
import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/** The user's session: when it started, how long it has run, and in-apps due after a time in it. */
interface SessionHandler {
    fun getSessionStartTime(): Long

    fun setSessionTimeout(duration: Long)

    fun getSessionTime(): Long

    fun scheduleInApps(messages: MutableList<InAppWithTime>, onTimeMatch: (List<InAppMessage>) -> Unit)

    fun resetSession()

    fun start()

    fun stop()
}
