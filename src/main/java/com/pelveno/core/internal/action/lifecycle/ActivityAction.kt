package com.pelveno.core.internal.action.lifecycle

import android.app.Activity

/** Lifecycle action run for a host's [Activity]. */
internal interface ActivityAction {
    /**
     * Takes the activity to inspect; the outcome comes back as a Result.
     */
    suspend operator fun invoke(activity: Activity): Result<Unit>
}
