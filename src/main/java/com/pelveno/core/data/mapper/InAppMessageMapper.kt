package com.pelveno.core.data.mapper

import com.pelveno.core.data.local.model.iam.CachedInAppMessage
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.data.remote.model.iam.message.InAppMessageResponse

/** In-app messages from the backend's list and from the local cache. */
object InAppMessageMapper {
    fun fromServer(messages: List<InAppMessageResponse>): List<InAppMessage> =
        messages.map { InAppMessage(it.messageId, it.messageInstanceId, it.displayRules) }

    fun fromCached(cached: List<CachedInAppMessage>): List<InAppMessage> = cached.map {
        InAppMessage(
            messageId = it.messageId,
            messageInstanceId = it.messageInstanceId,
            displayRules = it.message.displayRules,
            content = it.message.content,
            lastShowTime = it.lastShowTime,
            showCount = it.showCount,
        )
    }

    /** Carries the times [cached] was shown over to the fresh [message]. */
    fun restoreShowHistory(message: InAppMessage, cached: CachedInAppMessage) {
        message.lastShowTime = cached.lastShowTime
        message.showCount = cached.showCount
    }
}
