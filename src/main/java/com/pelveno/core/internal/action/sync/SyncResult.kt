/*
 * Sync outcomes with a success flag: skipped, no-data and synced runs count as successful.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.internal.action.trace.Traceable

enum class SyncResult(override val isSuccessful: Boolean) : Traceable {
    SKIPPED_IN_FOREGROUND(true),
    NOT_INITIALIZED(false),
    NO_DATA(true),
    SYNCED(true),
    ABORTED(false);

    override val traceLabel: String get() = super.traceLabel
}
