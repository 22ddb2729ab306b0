package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/**
 * Passes an in-app message to display and reports the resulting step.
 */
interface InAppDisplay {
    /**
     * ShowInAppAction records this step in its trace and does not branch on it.
     */
    suspend operator fun invoke(message: InAppMessage): ShowInAppStep
}
