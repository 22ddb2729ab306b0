package com.pelveno.core.data.remote.model.iam.message

import com.pelveno.core.data.remote.model.iam.displayrules.DisplayRules

/** The backend's list of in-app messages. */
data class InAppMessageListResponse(val messages: List<InAppMessageResponse>)

/** One in-app message as the backend lists it. */
data class InAppMessageResponse(
    val messageId: Long,
    val messageInstanceId: Long,
    val displayRules: DisplayRules,
)

/** The message instances whose contents are asked for. */
data class InAppMessagesContentRequest(val messageInstanceIds: List<Long>)

/** The contents the backend returns for them. */
data class InAppMessagesContentResponse(val contents: List<InAppMessageContent>)
