/*
 * Drives the chat history screen by combining chat settings, chat availability, the repository's
 * conversation stream and network state into LiveData for the list, banners, empty state and
 * texts. Init starts the settings request and the first conversation fetch in parallel.
 * conversationList is rebuilt only when both the latest conversation result and the settings are
 * Success. That list then feeds historyUiData, the empty-state triple, networkError and the
 * new-conversation button rule.
 */
package com.kustomer.ui.ui.chathistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.kustomer.core.models.KusChatAvailability
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.ui.Kustomer
import com.kustomer.ui.model.KusEvent
import com.kustomer.ui.model.KusUIConversation
import com.kustomer.ui.model.toUIConversation
import com.kustomer.ui.repository.KusUiConversationRepository
import com.kustomer.ui.utils.KusNetworkMonitor
import com.kustomer.ui.utils.extensions.combine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal class KusChatHistoryViewModel(
    private val chatProvider: KusChatProvider,
    private val conversationRepository: KusUiConversationRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    networkMonitor: KusNetworkMonitor,
) : ViewModel() {
    /**
     * Posted once from init. shouldHideNewConversationButton also reads its current value
     * directly.
     */
    private val _chatSettings = MutableLiveData<KusResult<KusChatSetting>>()
    val chatSettings: LiveData<KusResult<KusChatSetting>> = _chatSettings

    /**
     * Wrapped in KusEvent so that one call to openChat produces one navigation request.
     */
    private val _openConversationWithId = MutableLiveData<KusEvent<String>>()
    val openConversationWithId: LiveData<KusEvent<String>> = _openConversationWithId

    internal val conversationResult = conversationRepository.observeConversations()

    /**
     * Stays true only while the repository reports Loading, so any Success or Error ends the
     * refresh indicator.
     */
    private val _swipeRefreshValue = conversationResult.map { it is KusResult.Loading }
    val swipeRefreshValue: LiveData<Boolean> = _swipeRefreshValue

    /**
     * Last notification id that opened a chat, used by openChat to ignore repeated deliveries.
     */
    private var pushNotificationId: Int? = null

    /**
     * Stays without a value until the first time both the conversations and the settings succeed.
     */
    private val conversationList = MediatorLiveData<List<KusUIConversation>>()

    private val _historyUiData = MediatorLiveData<HistoryUIData>()
    val historyUiData: LiveData<HistoryUIData> = _historyUiData

    /**
     * The liveData builder calls isChatAvailable when first observed, and every non-Success result
     * is shown as KUS_DISABLED.
     */
    val chatAvailability = liveData {
        val result = chatProvider.isChatAvailable()

        if (result is KusResult.Success) {
            emit(result.data)
        } else {
            emit(KusChatAvailability.KUS_DISABLED)
        }
    }

    val greetingText =
        combine(chatAvailability, chatSettings) { availability, settings ->
            if (availability == KusChatAvailability.KUS_ONLINE) {
                // Null whenever the settings result is not Success.
                settings.dataOrNull?.greeting
            } else {
                settings.dataOrNull?.offHoursMessage
            }
        }

    val waitingText =
        combine(chatAvailability, chatSettings) { availability, settings ->
            if (availability != KusChatAvailability.KUS_ONLINE) {
                ""
            } else {
                // When not online this yields an empty string, so no wait message is shown.
                settings.dataOrNull?.waitMessage
            }
        }

    val networkConnected = networkMonitor.observeNetworkState().map { it }

    /**
     * An error is flagged only if connected, the latest result is Error and no list has been shown
     * yet, so a failed refresh keeps the old list visible.
     */
    val networkError = combine(conversationResult, networkConnected) { result, isConnected ->
        isConnected && result is KusResult.Error && conversationList.value.isNullOrEmpty()
    }

    /**
     * Emits a fresh event on each connectivity change, and shouldReconnect decides whether it asks
     * for a reconnect.
     */
    val tryReconnect = networkConnected.map { KusEvent(networkMonitor.shouldReconnect(it)) }

    /**
     * Produces (isHistoryEmpty, imageUrl, isOffline). For example, if chat is not online, the
     * network is connected and a Success has an empty list, the result is (true, offHoursImageUrl,
     * true).
     */
    val emptyChatHistory = combine(
        conversationResult,
        networkConnected,
        chatAvailability,
        chatSettings,
        conversationList,
    ) { result, isConnected, availability, settings, conversationList ->
        val imageUrl = if (availability != KusChatAvailability.KUS_ONLINE) {
            settings.dataOrNull?.offHoursImageUrl
        } else {
            null
        }
        val isOffline = availability != KusChatAvailability.KUS_ONLINE
        val isHistoryEmpty = isConnected &&
            result is KusResult.Success &&
            conversationList.isNullOrEmpty()
        Triple(isHistoryEmpty, imageUrl, isOffline)
    }

    val hideNewConversationButton = combine(
        conversationResult,
        conversationList,
    ) { result, conversationList ->
        shouldHideNewConversationButton(result, conversationList!!)
    }

    private val _kustomerBranding = MutableLiveData<Boolean>()
    val kustomerBranding: LiveData<Boolean> = _kustomerBranding

    init {
        // Runs concurrently with fetchConversations below, so either result may arrive first.
        viewModelScope.launch {
            val settingsResult = chatProvider.getChatSettings()
            _chatSettings.postValue(settingsResult)
            // Branding is shown unless the settings explicitly disable it.
            settingsResult.dataOrNull?.showBrandingIdentifier.let {
                // A failed settings request also leaves dataOrNull null, so branding is shown in
                // that case too.
                _kustomerBranding.setValue(it ?: true)
            }
        }

        // false marks this as the initial load, not a user refresh.
        fetchConversations(false)

        // Pairs the latest values of both sources so the list rebuild can require both to be
        // Success.
        val conversationsAndSettingsSource = combine(conversationResult, chatSettings) { result, settings ->
            result to settings
        }

        (historyUiData as MediatorLiveData<HistoryUIData>).addSource(networkConnected) {
            // Only an explicit false counts as disconnected. A network state that is not yet known
            // shows no banner.
            val showNetworkBanner = networkConnected.value == false
            _historyUiData.postValue(
                _historyUiData.value?.copy(
                    showNetworkBanner = showNetworkBanner,
                ) ?: HistoryUIData(
                    conversations = null,
                    showNetworkBanner = showNetworkBanner,
                ),
            )
        }

        // copy keeps the current banner flag. If no data exists yet, the banner flag is taken from
        // the current network value.
        historyUiData.addSource(conversationList) {
            _historyUiData.setValue(
                _historyUiData.value?.copy(
                    conversations = it,
                ) ?: HistoryUIData(
                    conversations = it,
                    showNetworkBanner = networkConnected.value == false,
                ),
            )
        }

        // Pairs that are not both Success are ignored, which leaves the previously built list in
        // place.
        conversationList.addSource(conversationsAndSettingsSource) { (result, settings) ->
            if (result is KusResult.Success && settings is KusResult.Success) {
                viewModelScope.launch {
                    // Conversations with unread messages come first. For example, unread counts 3,
                    // 0, 0 sort as 3 first, then the two zeros with the newer lastMessageAt ahead.
                    val conversations =
                        result.data
                            .filter { !it.isConversationDeleted && !it.isDraftConversation }
                            .sortedWith(
                                compareByDescending<KusConversation> { it.unreadMessageCount }
                                    .thenByDescending { it.lastMessageAt },
                            )
                    // postValue is used because this runs in a coroutine after the conversion on
                    // defaultDispatcher.
                    conversationList.postValue(convertToModel(conversations, settings.data).toMutableList())
                }
            }
        }
    }

    private suspend fun convertToModel(
        conversations: List<KusConversation>,
        settings: KusChatSetting,
    ) = withContext(defaultDispatcher) {
        conversations
            .filter {
                !it.isConversationDeleted
            }.map {
                // && binds before ||, so the team identity is used for closed conversations that
                // have a satisfaction value, or for conversations with no users.
                if (it.isConversationClosed && it.satisfaction != null ||
                    it.users.isNullOrEmpty()
                ) {
                    val fallbackUser =
                        KusUser(
                            displayName = settings.teamName,
                            avatarUrl = settings.teamIconUrl,
                        )
                    it.toUIConversation(fallbackUser)
                } else {
                    // The users list is non-empty here, so this is its first entry.
                    it.toUIConversation(it.users?.firstOrNull())
                }
            }
    }

    private fun shouldHideNewConversationButton(
        result: KusResult<List<KusConversation>>,
        conversationList: List<KusUIConversation>,
    ): Boolean {
        // If option is set to hide the button, return true immediately.
        if (Kustomer.kustomerOptions?.shouldHideNewConversationButton == true) {
            return true
        }

        // Read from the stored settings rather than passed in, so it reflects the latest posted
        // settings.
        val singleSessionChat =
            _chatSettings.value?.dataOrNull?.singleSessionChat == true

        // While loading, the button is hidden only for single-session chat. On any error it is
        // hidden.
        return when (result) {
            is KusResult.Loading -> singleSessionChat
            is KusResult.Error -> true
            is KusResult.Success -> {
                // With no visible conversations the button is always shown, even in single-session
                // mode.
                if (conversationList.isEmpty()) {
                    return false
                } else {
                    // Counts over the raw result, not the filtered UI list. For example, one open
                    // conversation with singleSessionChat true hides the button.
                    val openConversationCount = result.data.count {
                        !it.isConversationClosed && !it.isConversationDeleted && !it.isDraftConversation
                    }
                    val hasOpenConversation = openConversationCount > 0

                    singleSessionChat && hasOpenConversation
                }
            }
        }
    }

    /**
     * The repository publishes its results through conversationResult, so nothing is returned
     * here.
     */
    fun fetchConversations(isRefreshing: Boolean) {
        viewModelScope.launch {
            conversationRepository.fetchConversations(isRefreshing = isRefreshing)
        }
    }

    fun openChat(
        notificationId: Int,
        conversationId: String,
    ) {
        // For example, notification 7 with id "abc" opens the chat and records 7, and a repeat
        // with 7 is ignored. A "-1" id never opens a chat and does not record its notification id.
        if ((pushNotificationId == null || notificationId != pushNotificationId) &&
            conversationId != "-1"
        ) {
            _openConversationWithId.setValue(KusEvent(conversationId))
            pushNotificationId = notificationId
        }
    }
}
