/*
 * Keeps an in-memory view of the customer's conversations: a list of conversation objects, a
 * per-conversation unread map whose total is published as LiveData, and a LiveData set of active
 * conversation ids. Conversations fetched in pages, created or ended are run through
 * transformConversation and stored with addOrReplace. Unread counts come from the realtime service
 * and are reset by markRead. The list is guarded by a coroutine Mutex and the unread map by its
 * own monitor. LiveData is updated with postValue, so callers need not be on the main thread.
 */
package com.kustomer.core.repository.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kustomer.core.models.KusObjectBaseModel
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationCreateNetworkPostBody
import com.kustomer.core.models.chat.KusConversationEndNetworkPostBody
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody
import com.kustomer.core.network.api.KusClientChatApi
import com.kustomer.core.network.services.KusPubnubApi
import com.kustomer.core.utils.log.KusLog
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The customer's conversations: a cache of those seen, the unread count of each, and the ids of
 * the open ones. Reads go to the cache first and to the chat API on a miss.
 */
internal class KusConversationRepositoryImpl(
    internal val service: KusClientChatApi,
    internal val pubnubService: KusPubnubApi,
    internal val userRepository: KusUserRepository,
) : KusConversationRepository {

    /**
     * Held while entries are added, replaced or removed.
     */
    internal val conversationsLock = Mutex()
    internal val _conversations = mutableListOf<KusConversation>()

    /**
     * Unread counts keyed by conversation id; every change is followed by posting the new total,
     * or 0 on clear, to unreadCount.
     */
    private val unreadCountMap = mutableMapOf<String, Int>()
    private val unreadCount = MutableLiveData(0)
    /**
     * Creation and reopening add an id, ending and deletion remove one, and
     * fetchActiveConversationIds replaces the whole set.
     */
    private val activeConversationIds = MutableLiveData<Set<String>>(emptySet())

    /**
     * A conversation absent from the map counts as 0 unread.
     */
    internal fun getUnreadCountForConversation(conversationId: String): Int =
        synchronized(unreadCountMap) { unreadCountMap[conversationId] ?: 0 }

    /**
     * Sums under the map's lock, then posts; for example, {a:2, b:3} posts 5.
     */
    private fun publishUnreadCount() {
        unreadCount.postValue(synchronized(unreadCountMap) { unreadCountMap.values.sum() })
    }

    override suspend fun fetchActiveConversationIds(brandId: String) {
        try {
            // Only the first page of up to 100 active conversations is read. A failure is only
            // logged, and the previous set stays.
            val active = service.getActiveConversations(page = 1, pageSize = PAGE_SIZE, brandId = brandId)
            activeConversationIds.postValue(active.map { it.id }.toSet())
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching active conversations", e)
        }
    }

    override fun clear() {
        synchronized(_conversations) { _conversations.clear() }
        synchronized(unreadCountMap) { unreadCountMap.clear() }
        unreadCount.postValue(0)
        activeConversationIds.postValue(emptySet())
    }

    override suspend fun getConversation(conversationId: String): KusResult<KusConversation> =
        getConversationOrError(conversationId)

    /**
     * Only a successful fetch updates the cached list; an error leaves the cached copy in place.
     */
    override suspend fun fetchConversation(conversationId: String): KusResult<KusConversation> =
        fetchConversationOrError(conversationId).also { result ->
            if (result is KusResult.Success) addOrReplace(result.data)
        }

    override suspend fun fetchConversations(page: Int, pageSize: Int, brandId: String): KusResult<List<KusConversation>> =
        try {
            // Each conversation is transformed before it is cached, so the cache and the returned
            // list hold the same transformed objects.
            val conversations = service.getAllConversations(page, pageSize, brandId).map { transformConversation(it) }
            conversations.forEach { addOrReplace(it) }
            KusResult.Success(conversations)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching conversations", e)
            KusResult.Error(e)
        }

    override suspend fun createConversation(
        title: String,
        assistant: String?,
        brandId: String,
        attributes: Map<String, Any>,
    ): KusResult<KusConversation> =
        try {
            val conversation = service.createConversation(KusConversationCreateNetworkPostBody(title = title, brand = brandId))
            val transformed = transformConversation(conversation)
            addOrReplace(transformed)
            // The new id is added to the active set directly, without refetching the active list.
            activeConversationIds.postValue((activeConversationIds.value ?: emptySet()) + transformed.id)
            // The KusResult of describing the conversation is not inspected; the created
            // conversation is returned either way.
            if (attributes.isNotEmpty()) describeConversation(transformed.id, attributes)
            KusResult.Success(transformed)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while creating conversation", e)
            KusResult.Error(e)
        }

    override suspend fun markRead(conversationId: String, messageIds: List<String>, satisfactionId: String?) {
        try {
            // Empty message lists and blank satisfaction ids skip their calls. The local count is
            // reset only after both calls succeed, because an exception jumps straight to the log.
            if (messageIds.isNotEmpty()) service.markAsRead(conversationId, messageIds.joinToString(","))
            if (!satisfactionId.isNullOrBlank()) service.markSatisfactionAsRead(satisfactionId)
            synchronized(unreadCountMap) { unreadCountMap[conversationId] = 0 }
            publishUnreadCount()
        } catch (e: Exception) {
            KusLog.kusLogError("Error while marking conversation $conversationId read", e)
        }
    }

    override suspend fun describeConversation(
        conversationId: String,
        customAttributes: Map<String, Any>,
    ): KusResult<KusObjectBaseModel> = describeConversationOrError(conversationId, customAttributes)

    override suspend fun fetchUnreadCount(): KusResult<Map<String, Int>> =
        try {
            // Replaces the whole map rather than merging, so conversations missing from the
            // response drop to 0.
            val counts = pubnubService.fetchUnreadCountMap()
            synchronized(unreadCountMap) {
                unreadCountMap.clear()
                unreadCountMap.putAll(counts)
            }
            publishUnreadCount()
            KusResult.Success(counts)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching unread counts", e)
            KusResult.Error(e)
        }

    /**
     * On success, the refetched conversation is also marked active again.
     */
    override suspend fun reopenConversation(conversationId: String): KusResult<KusConversation> =
        fetchConversation(conversationId).also { result ->
            if (result is KusResult.Success) {
                activeConversationIds.postValue((activeConversationIds.value ?: emptySet()) + conversationId)
            }
        }

    /**
     * The ended conversation returned by the API replaces the cached one and leaves the active
     * set.
     */
    override suspend fun endConversation(conversationId: String): KusResult<KusConversation> =
        try {
            val ended = transformConversation(service.endConversation(conversationId, KusConversationEndNetworkPostBody()))
            markConversationEnded(ended)
            KusResult.Success(ended)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while ending conversation $conversationId", e)
            KusResult.Error(e)
        }

    override suspend fun submitSatisfactionForm(
        conversationSatisfactionId: String,
        response: KusSatisfactionNetworkPostBody,
        conversationId: String,
    ): KusResult<KusSatisfaction> = submitSatisfactionFormOrError(conversationSatisfactionId, response)

    override fun observeUnreadCount(): LiveData<Int> = unreadCount

    /**
     * Adds one to the stored count, starting from 0 when absent, and returns the new value; for
     * example, an unknown id returns 1.
     */
    override fun incrementUnreadCountInMap(conversationId: String): Int {
        val count = synchronized(unreadCountMap) {
            (unreadCountMap[conversationId] ?: 0).plus(1).also { unreadCountMap[conversationId] = it }
        }
        publishUnreadCount()
        return count
    }

    override suspend fun transformConversation(conversation: KusConversation): KusConversation =
        transformConversationUsers(conversation)

    override fun observeActiveConversationIds(): LiveData<Set<String>> = activeConversationIds

    override suspend fun addOrReplace(conversation: KusConversation) {
        conversationsLock.withLock {
            val index = _conversations.indexOfFirst { it.id == conversation.id }
            // Matches by id: an existing entry is replaced in place, keeping list order, and
            // otherwise the conversation is appended.
            if (index == -1) _conversations.add(conversation) else _conversations[index] = conversation
        }
    }

    override suspend fun markConversationEnded(conversation: KusConversation) {
        addOrReplace(conversation)
        activeConversationIds.postValue((activeConversationIds.value ?: emptySet()) - conversation.id)
    }

    /**
     * Removes the conversation from the list, the unread map and the active set, and republishes
     * the reduced total.
     */
    override suspend fun markConversationDeleted(conversation: KusConversation) {
        conversationsLock.withLock { _conversations.removeAll { it.id == conversation.id } }
        synchronized(unreadCountMap) { unreadCountMap.remove(conversation.id) }
        publishUnreadCount()
        activeConversationIds.postValue((activeConversationIds.value ?: emptySet()) - conversation.id)
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
