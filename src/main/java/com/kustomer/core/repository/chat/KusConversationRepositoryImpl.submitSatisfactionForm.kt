/*
 * Posts a satisfaction response, then looks up its conversation and publishes the rating on that
 * conversation's pubnub channel. The satisfaction is returned as success even when the
 * conversation lookup fails.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.exception.KusApplicationException
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChannelType
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody
import com.kustomer.core.utils.log.KusLog

// Submits the satisfaction form and adds the rating to the conversation channel.
internal suspend fun KusConversationRepositoryImpl.submitSatisfactionFormOrError(
    conversationSatisfactionId: String,
    response: KusSatisfactionNetworkPostBody
): KusResult<KusSatisfaction> {
    return try {

        KusLog.kusLogDebug("Submitting csat for conversationSatisfactionId $conversationSatisfactionId and response $response")

        val satisfactionResponse = service.submitSatisfactionForm(conversationSatisfactionId, response)
        // A null conversationId becomes an empty string, so the lookup still runs, with an empty
        // id.
        val conversationId = satisfactionResponse.conversationId ?: ""
        val conversationResult = getConversation(conversationId)
        if (conversationResult is KusResult.Success) {
            // The first channel of the conversation type supplies the name. If none matches, an
            // Error is returned even though the form was already submitted.
            val conversationName = conversationResult.data.channelInfo.data.channels.firstOrNull {
                it.type == KusChannelType.CONVERSATION.value
            }?.name ?: return KusResult.Error(KusApplicationException("Error while submitSatisfactionForm. Channel name not found in pubnub"))
            pubnubService.addSatisfactionRating(satisfactionResponse, conversationName)
        }

        KusResult.Success(satisfactionResponse)
    } catch (exception: Exception) {
        KusLog.kusLogError("Error while calling submitSatisfactionForm", exception)
        KusResult.Error(exception)
    }
}
