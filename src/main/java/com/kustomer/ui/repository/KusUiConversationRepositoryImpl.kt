/*
 * Keeps a LiveData list of chat conversations in step with the chat provider. It pages the list in
 * from the server and patches single entries as changes arrive. fetchConversations merges each
 * fetched page into the current list by id, while clear and a refresh reset the shared page
 * counter and more-pages flag. addAgent and the three update methods re-read one conversation from
 * the provider, change one field, and pass it to addOrReplace. addOrReplace decides whether the
 * entry is kept or removed. The suspending work runs on the injected dispatcher.
 */
package com.kustomer.ui.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusUploadAttachment
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.ui.utils.extensions.addOrReplace as addOrReplaceLiveData
import com.kustomer.ui.utils.extensions.addToStart
import com.kustomer.ui.utils.extensions.remove

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusUiConversationRepositoryImpl(
    private val chatProvider: KusChatProvider,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val _conversationList: MutableLiveData<KusResult<List<KusConversation>>> = MutableLiveData()
) : KusUiConversationRepository {

    /**
     * One-based page number for the next request. It advances only after a successful fetch, and
     * clear and refreshes reset it to 1.
     */
    private var pageToFetch = 1

    /**
     * Becomes false once a page returns fewer than 100 items. While it is false, non-refresh
     * fetches return without calling the provider.
     */
    private var morePagesToFetch = true

    private suspend fun getConversation(conversationId: String): KusResult<KusConversation> {
        return chatProvider.getConversation(conversationId)
    }

    override suspend fun addAgent(conversationId: String, agent: KusUser): KusResult<KusConversation> {
        return withContext(defaultDispatcher) {
            getConversation(conversationId).also { result ->
                if (result is KusResult.Success) {
                    // Users may be null, so they are copied into a new mutable set before adding.
                    // Being a set, it ignores an agent equal to one already present.
                    result.data.users = result.data.users.orEmpty().toMutableSet().also {
                        it.add(agent)
                    }
                    addOrReplace(result.data)
                }
            }
        }
    }

    override suspend fun addOrReplace(conversation: KusConversation) {
        withContext(defaultDispatcher) {
            // A failed settings lookup counts as history enabled, so conversations are then kept
            // rather than removed.
            val noHistory = chatProvider.getChatSettings().dataOrNull?.noHistory ?: false
            when {
                // Without history, closed conversations with nothing unread are dropped from the list
                noHistory && conversation.isConversationClosed && conversation.unreadMessageCount == 0 -> {
                    _conversationList.remove(conversation)
                }
                else -> {
                    _conversationList.addOrReplaceLiveData(conversation)
                }
            }
        }
    }

    override fun clear() {
        pageToFetch = 1
        morePagesToFetch = true
        // An empty Success is posted rather than Loading, so observers show an empty list until
        // the next fetch.
        _conversationList.postValue(KusResult.Success(emptyList()))
    }

    override suspend fun createConversation(
        title: String?,
        messages: List<String>?,
        attachments: List<KusUploadAttachment>?,
        messageAction: KusMessageAction?,
        lastDeflectionData: KusKbLastDeflectionData?,
        attributes: Map<String, Any>?,
        initialMessages: List<String>?,
        assistantId: String?
    ): KusResult<Pair<KusConversation, List<KusChatMessage>>> {
        return withContext(defaultDispatcher) {
            chatProvider.createConversation(
                title,
                messages.orEmpty(),
                attachments.orEmpty(),
                messageAction,
                lastDeflectionData,
                attributes,
                initialMessages,
                assistantId
            ).also { result ->
                if (result is KusResult.Success) {
                    // The new conversation goes to the front, since it is the most recent.
                    _conversationList.addToStart(result.data.first)
                }
            }
        }
    }

    override suspend fun fetchConversations(isRefreshing: Boolean) {
        withContext(defaultDispatcher) {
            if (isRefreshing) {
                pageToFetch = 1
                morePagesToFetch = true
                // Because the flag was just reset, a refresh always reaches the provider call
                // below.
                _conversationList.postValue(KusResult.Loading)
            }
            if (!morePagesToFetch) return@withContext

            // Ids map to conversations in insertion order. If the list holds a, b and the page
            // brings b2 and c, the map becomes a, b2, c, with b2 in b's old slot. A refresh starts
            // empty, so conversations missing from page 1 disappear.
            val conversationListMap = (if (isRefreshing) emptyList<KusConversation>() else _conversationList.value?.dataOrNull.orEmpty()).associateBy { conversation ->
                conversation.id
            }.toMutableMap()

            try {
                val result: KusResult<List<KusConversation>> = chatProvider.fetchConversations(pageToFetch, 100)
                // Loading is posted after the call returns, so the Success or error posted next
                // replaces it.
                _conversationList.postValue(KusResult.Loading)
                if (result is KusResult.Success) {
                    result.dataOrNull?.let { fetchedConversation ->
                        fetchedConversation.forEach { conversation ->
                            conversationListMap[conversation.id] = conversation
                        }
                        _conversationList.postValue(KusResult.Success(conversationListMap.values.toList()))
                        pageToFetch++
                        if (fetchedConversation.size < 100) {
                            morePagesToFetch = false
                        }
                    }
                } else {
                    // Non-success results replace the list as posted. The page counter is
                    // unchanged, so a retry asks for the same page again.
                    _conversationList.postValue(result)
                }
            } catch (e: Exception) {
                _conversationList.postValue(KusResult.Error(e))
            }
        }
    }

    /**
     * Exposes the mutable backing LiveData under the read-only type.
     */
    override fun observeConversations(): LiveData<KusResult<List<KusConversation>>> = _conversationList

    override suspend fun onConversationMerged(source: KusConversation, target: KusConversation) {
        withContext(defaultDispatcher) {
            // The source and target are not inspected. The whole list is reloaded from page 1
            // instead.
            fetchConversations(true)
        }
    }

    override suspend fun updateLastMessageAt(conversationId: String, lastMessageAt: Long) {
        withContext(defaultDispatcher) {
            getConversation(conversationId).also { result ->
                if (result is KusResult.Success) {
                    // The field is set on the freshly fetched copy and then passed through
                    // addOrReplace, so the noHistory rule still applies.
                    result.data.lastMessageAt = lastMessageAt
                    addOrReplace(result.data)
                }
            }
        }
    }

    override suspend fun updatePreview(conversationId: String, preview: KusConversationPreview?) {
        withContext(defaultDispatcher) {
            getConversation(conversationId).also { result ->
                if (result is KusResult.Success) {
                    result.data.preview = preview
                    addOrReplace(result.data)
                }
            }
        }
    }

    override suspend fun updateUnreadCount(conversationId: String, unreadCount: Int) {
        withContext(defaultDispatcher) {
            getConversation(conversationId).also { result ->
                if (result is KusResult.Success) {
                    result.data.unreadMessageCount = unreadCount
                    // An unread count of 0 on a closed conversation lets addOrReplace remove it
                    // when noHistory is set.
                    addOrReplace(result.data)
                }
            }
        }
    }
}
