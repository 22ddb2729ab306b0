package com.pelveno.core.data.local.model.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/** An in-app message as last received, with its show history. */
data class CachedInAppMessage(
    val messageId: Long,
    val messageInstanceId: Long,
    val message: InAppMessage,
    val lastShowTime: Long?,
    val showCount: Long,
)
