package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/**
 * Checks the segments of a batch of in-app messages.
 */
internal interface InAppSegmentsChecker {
    /**
     * ShowInAppAction calls this with persist set to true before choosing a message.
     */
    suspend operator fun invoke(
        messages: List<InAppMessage>,
        persist: Boolean
    ): Result<Unit>
}
