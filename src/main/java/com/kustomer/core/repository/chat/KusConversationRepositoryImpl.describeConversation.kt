/*
 * Sends custom attributes for one conversation to the describe endpoint and returns the response
 * as a KusResult. Any thrown exception is logged and returned as an Error instead of propagating.
 */
package com.kustomer.core.repository.chat

import com.kustomer.core.models.KusObjectBaseModel
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversationDescribeNetworkPostBody
import com.kustomer.core.utils.log.KusLog
import retrofit2.HttpException
import java.net.HttpURLConnection

// Describes a conversation with the provided attributes
internal suspend fun KusConversationRepositoryImpl.describeConversationOrError(
    conversationId: String,
    customAttributes: Map<String, Any>
): KusResult<KusObjectBaseModel> {
    return try {
        KusLog.kusLogDebug("Describing conversation with id $conversationId and attributes $customAttributes")
        val body = KusConversationDescribeNetworkPostBody(customAttributes)
        val networkResult = service.describeConversation(conversationId, body)
        KusResult.Success(networkResult)
    } catch (exception: Exception) {
        // A 400 response gets a hint about the custom attributes. Other HTTP codes and non-HTTP
        // failures share one generic message.
        if (exception is HttpException) {
            if (exception.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                KusLog.kusLogError(
                    "Error while calling describe. Please check the custom attributes are present" +
                            " in Kustomer Conversation Klass ${exception.localizedMessage}"
                )
            } else {
                KusLog.kusLogError("Error while calling describe. ${exception.localizedMessage}")
            }
        } else {
            KusLog.kusLogError("Error while calling describe. ${exception.localizedMessage}")
        }
        // The caught exception itself is returned, not wrapped, so callers can still read its HTTP
        // code.
        KusResult.Error(exception)
    }
}
