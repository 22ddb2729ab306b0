/*
 * Declares one suspending loader that returns the in-app messages wrapped in a Result.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/**
 * Loads the in-app messages.
 */
internal interface InAppMessagesSource {
    suspend operator fun invoke(): Result<List<InAppMessage>>
}
