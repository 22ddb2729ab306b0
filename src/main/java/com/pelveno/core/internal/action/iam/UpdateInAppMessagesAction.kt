package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

interface UpdateInAppMessagesAction {
    /**
     * Reports the outcome as a Result, with no value on success.
     */
    suspend fun updateMessages(messages: List<InAppMessage>): Result<Unit>
}
