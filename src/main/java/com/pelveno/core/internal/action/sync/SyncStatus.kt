package com.pelveno.core.internal.action.sync

import com.pelveno.core.internal.action.trace.Traceable

/**
 * Only COMPLETED reports success; INCOMPLETE and ABORTED both count as failures.
 */
enum class SyncStatus(override val isSuccessful: Boolean) : Traceable {
    // No step failed or stopped the sync.
    COMPLETED(true),

    // A non-contact step failed; the failing step got a trace warning.
    INCOMPLETE(false),

    // A contact step failed or a step asked to stop.
    ABORTED(false),
    ;
}
