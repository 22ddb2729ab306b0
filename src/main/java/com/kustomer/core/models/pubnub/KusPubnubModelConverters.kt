/*
 * Turns PubNub live messages, signals and history entries into Kustomer models. Each payload is
 * turned into text with toString and parsed with the shared Moshi instance. Every parser catches
 * exceptions and logs them, then returns null or a fallback typing status, or drops the entry, so
 * a malformed payload is not thrown to the caller. Chat messages and satisfactions get the PubNub
 * timetoken copied onto them after parsing, and history parsing reads the envelope's data type
 * before reparsing each entry as the concrete model.
 */
package com.kustomer.core.models.pubnub

import com.kustomer.core.KusServiceLocator
import com.kustomer.core.models.KusModelType
import com.kustomer.core.models.KusObjectBaseModel
import com.kustomer.core.models.getBrandId
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationMerge
import com.kustomer.core.models.chat.KusConversationMergeData
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.utils.log.KusLog
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNHistoryResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult

private val moshi = KusServiceLocator.moshi

/**
 * Parses the payload as the envelope with data and included parts; within this file only
 * getMessageBrandId uses it, and failures are logged at info level rather than as errors.
 */
@Suppress("TooGenericExceptionCaught")
private fun PNMessageResult.asBaseModel(): KusObjectBaseModel? {
    try {
        val adapter = moshi.adapter(KusObjectBaseModel::class.java)
        return adapter.fromJson(this.message.toString())
    } catch (e: Exception) {
        KusLog.kusLogInfo("Exception while converting to KusObjectBaseModel", e)
        return null
    }
}

fun PNMessageResult.asConversation(): KusConversation? =
    try {
        moshi
            .adapter(KusConversation::class.java)
            .fromJson(this.message.toString())
    } catch (e: Exception) {
        KusLog.kusLogError("Exception while converting PNMessageResult asConversation", e)
        null
    }

/**
 * Each history entry is parsed on its own; entries that throw or parse to null are dropped by
 * mapNotNull, so the list can be shorter than messages or empty.
 */
fun PNHistoryResult.asListOfClosedConversation(): List<KusConversation> {
    val jsonAdapter = moshi.adapter(KusConversation::class.java)
    return this.messages.mapNotNull {
        try {
            jsonAdapter.fromJson(it.entry.toString())
        } catch (e: Exception) {
            KusLog.kusLogInfo("Exception while converting PNHistoryResult asListOfClosedConversation", e)
            null
        }
    }.toList()
}

fun PNMessageResult.getMessageEvent(): KusPubnubMessageEvent? =
    try {
        moshi.adapter(KusPubnubMessageEvent::class.java).fromJson(this.message.toString())
    } catch (e: Exception) {
        KusLog.kusLogError("Exception while converting PNMessageResult getMessageEvent", e)
        null
    }

/**
 * Lookup order: for a SESSION_UPDATE event, the brand in the session's after snapshot; otherwise,
 * or if that is null, the envelope's data relationships; then the first included item of type
 * CHAT_SESSION. For example, a session update whose after snapshot has no brand falls through to
 * the envelope, which may then be parsed twice.
 */
fun PNMessageResult.getMessageBrandId(): String? {
    val conversationEvent = this.getMessageEvent()
    val sessionUpdateBrandId =
        if (conversationEvent?.name == KusPubnubMessageEventType.SESSION_UPDATE) {
            this.asSessionUpdateEvent()?.data?.after?.relationships?.getBrandId()
        } else {
            null
        }

    // Fall back to the model's own relationships, then to an included chat session
    return sessionUpdateBrandId
        ?: this.asBaseModel()?.data?.relationships?.getBrandId()
        ?: this.asBaseModel()?.included?.firstOrNull { it.type == KusModelType.CHAT_SESSION }?.relationships?.getBrandId()
}

/**
 * Live and fetched history messages share one parser, each passing its own timetoken.
 */
fun PNMessageResult.asChatMessage(): KusChatMessage? = convertToChatMessage(this.message.toString(), this.timetoken)

fun PNFetchMessageItem.asChatMessage(): KusChatMessage? = convertToChatMessage(this.message.toString(), this.timetoken)

/**
 * The timetoken is set even when null; a JSON null payload makes fromJson return null, so apply is
 * skipped and null is returned.
 */
@Suppress("TooGenericExceptionCaught")
private fun convertToChatMessage(
    json: String,
    timetoken: Long?,
): KusChatMessage? =
    try {
        moshi.adapter(KusChatMessage::class.java).fromJson(json)?.apply {
            pubnubTimetoken = timetoken
        }
    } catch (e: Exception) {
        KusLog.kusLogError("Exception while converting json asChatMessage", e)
        null
    }

fun PNMessageResult.asSatisfaction(): KusSatisfaction? = convertToSatisfaction(this.message.toString(), this.timetoken)

/**
 * Unlike chat messages, a satisfaction needs a timetoken: a null one is logged and rejected before
 * parsing.
 */
@Suppress("TooGenericExceptionCaught")
private fun convertToSatisfaction(
    json: String,
    timetoken: Long?,
): KusSatisfaction? {
    if (timetoken == null) {
        KusLog.kusLogError("Exception while converting json asSatisfaction. Timetoken is null", null)
        return null
    }
    return try {
        moshi.adapter(KusSatisfaction::class.java).fromJson(json)?.apply {
            this.timetoken = timetoken
        }
    } catch (e: Exception) {
        KusLog.kusLogError("Exception while converting json asSatisfaction", e)
        null
    }
}

/**
 * Each entry is parsed twice, first as the envelope to read data.type, then from the same text as
 * a chat message or satisfaction, so the result holds only those two types, in history order. An
 * exception in one entry is logged and the loop moves on.
 */
@Suppress("TooGenericExceptionCaught")
fun PNHistoryResult.asList(): List<Any> {
    val ret = mutableListOf<Any>()
    val jsonAdapter = moshi.adapter(KusObjectBaseModel::class.java)
    this.messages.forEach {
        try {
            val baseModelObject: KusObjectBaseModel? = jsonAdapter.fromJson(it.entry.toString())
            // return@forEach acts as continue, skipping entries with no envelope or no data.
            val modelData = baseModelObject?.data ?: return@forEach
            when (val modelType = modelData.type) {
                KusModelType.CHAT_MESSAGE ->
                    convertToChatMessage(it.entry.toString(), it.timetoken)?.let { model ->
                        ret.add(model)
                    }
                KusModelType.SATISFACTION_RESPONSE ->
                    convertToSatisfaction(it.entry.toString(), it.timetoken)?.let { model ->
                        ret.add(model)
                    }
                else -> KusLog.kusLogDebug("Chat history contains message of invalid model $modelType")
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Exception while converting pubnub chat history", e)
        }
    }
    return ret
}

fun PNMessageResult.asSessionUpdateEvent(): KusPubnubSessionUpdateEvent? =
    try {
        moshi.adapter(KusPubnubSessionUpdateEvent::class.java).fromJson(message.toString())
    } catch (e: Exception) {
        KusLog.kusLogInfo("Exception while converting to KusPubnubSessionUpdateEvent", e)
        null
    }

/**
 * Only the wrapper's data is returned, so a missing data field also yields null.
 */
fun PNMessageResult.asKusConversationMergeData(): KusConversationMergeData? =
    try {
        moshi.adapter(KusConversationMerge::class.java).fromJson(message.toString())?.data
    } catch (e: Exception) {
        KusLog.kusLogError("Exception while converting PNMessageResult asKusModel", e)
        null
    }

/**
 * Never returns null: a JSON null payload or a parse failure both map to TYPING_UNKNOWN.
 */
fun PNSignalResult.asTypingStatus(): KusTypingStatus =
    try {
        moshi.adapter(KusTypingStatus::class.java).fromJson(message.toString()) ?: KusTypingStatus.TYPING_UNKNOWN
    } catch (e: Exception) {
        KusLog.kusLogError("Exception while converting PNSignalResult asTypingStatus", e)
        KusTypingStatus.TYPING_UNKNOWN
    }
