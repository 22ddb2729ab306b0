package com.kustomer.core.network.services

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.pubnub.asList
import com.kustomer.core.utils.log.KusLog

/**
 * Returns a list of pubnub history events for this conversation
 *
 * @param startTimeToken Pubnub time token to start the history from
 * @param channelName UId of the conversation
 */
internal suspend fun KusPubnubService.getChatHistory(
    startTimeToken: Long?,
    channelName: String
): KusResult<List<Any?>> {
    KusLog.kusLogDebug("Fetching pubnub history with timeToken: $startTimeToken")
    return try {
        // Subscribes lazily so the conversation client exists before the first history call.
        if (_pubnubConvo == null) checkOrSubscribe()
        val result = _pubnubConvo.history(
            channel = channelName,
            start = startTimeToken,
            includeTimetoken = true
        ).await()
        // A null response becomes an empty list, so success never carries null.
        val list = result?.asList() ?: listOf()
        KusResult.Success(list)
    } catch (e: Exception) {
        KusLog.kusLogError("Error while fetching chat history", e)
        KusResult.Error(e)
    }
}
