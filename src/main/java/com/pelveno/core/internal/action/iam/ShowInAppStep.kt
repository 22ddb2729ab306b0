/*
 * Traceable outcomes of passing an in-app message to display, each carrying its trace label; every
 * step reports success.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.internal.action.trace.Traceable

enum class ShowInAppStep(override val traceLabel: String) : Traceable {
    LOADING("loading"),
    WAITING_FOR_APP("waiting for the app to come to foreground"),
    SKIPPED("skipped, another in-app message is on screen");

    override val isSuccessful: Boolean
        get() = true
}
