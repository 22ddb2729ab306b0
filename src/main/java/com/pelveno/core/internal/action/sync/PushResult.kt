/*
 * Outcomes of a sync push; CONTINUE and NOTHING_TO_SEND report success through Traceable, ABORT
 * does not.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.internal.action.trace.Traceable

enum class PushResult(private val successful: Boolean) : Traceable {
    CONTINUE(true),
    NOTHING_TO_SEND(true),
    ABORT(false);

    override val isSuccessful: Boolean get() = successful
}
