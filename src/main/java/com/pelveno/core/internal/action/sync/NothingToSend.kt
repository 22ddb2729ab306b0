/*
 * Maps a handled count to a push result: zero logs "nothing to send" on the trace and returns
 * NOTHING_TO_SEND, while any other count returns CONTINUE.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.internal.action.trace.ActionTrace

/**
 * [PushResult.NOTHING_TO_SEND] when nothing was handled, otherwise [PushResult.CONTINUE].
 */
internal fun ActionTrace.nothingToSendIfUnhandled(handled: Int): PushResult =
    when {
        // Only an exact zero stops here, so a negative count also falls through to CONTINUE.
        handled == 0 -> nothingToSend()
        else -> PushResult.CONTINUE
    }

internal fun ActionTrace.nothingToSend(): PushResult {
    logMessage { "nothing to send" }
    return PushResult.NOTHING_TO_SEND
}
