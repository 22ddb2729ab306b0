package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/**
 * Presentation entry point for showing in-app messages.
 *
 * [showingOnAppStart] is passed on to the display rules. When it is `false`,
 * the segments of the candidates are checked first.
 */
internal interface InAppController {
    /**
     * In ShowInAppAction, true means a message was postponed or passed to display, and false means
     * none was chosen.
     */
    suspend operator fun invoke(
        candidates: List<InAppMessage>,
        showingOnAppStart: Boolean
    ): Result<Boolean>
}
