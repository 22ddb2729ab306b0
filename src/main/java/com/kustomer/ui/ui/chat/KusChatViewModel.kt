/*
 * Holds the state of the chat screen for one conversation and turns user actions into calls on the
 * chat provider and the repositories. Each value of `_conversationId` restarts collection of the
 * repository's current-conversation flow. The resulting `conversation` drives the message history,
 * the typing indicator and the ended and deleted events, and `init` merges these into one
 * `ChatUiData` through a `MediatorLiveData`. Every send goes through `postMessageWithAttachments`,
 * which creates a conversation when none is loaded and otherwise sends into the loaded one. Failed
 * sends are kept as local message bubbles. `registerPoller` must be paired with
 * `unregisterPoller`, and `onDestroy` unsubscribes from typing, marks messages read and clears
 * both repositories.
 */
package com.kustomer.ui.ui.chat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.kustomer.core.exception.KusConversationClosedException
import com.kustomer.core.models.KusChatAvailability
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusChannelType
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatMessageDirection
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusKObjectAction
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessageAction
import com.kustomer.core.models.chat.KusMessageTemplateType
import com.kustomer.core.models.chat.KusMllSelection
import com.kustomer.core.models.chat.KusTypingStatus
import com.kustomer.core.models.chat.KusUser
import com.kustomer.core.models.chat.KusKbDeflectMessageTemplate
import com.kustomer.core.models.chat.KusAnswerBlockMessageTemplate
import com.kustomer.core.models.chat.KusListMessageTemplate
import com.kustomer.core.models.chat.KusMLLMessageTemplate
import com.kustomer.core.models.chat.KusQuickReplyMessageTemplate
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.providers.KusPollerConfigProvider
import com.kustomer.core.utils.log.KusLog
import com.kustomer.core.utils.log.Tags
import com.kustomer.ui.Kustomer
import com.kustomer.ui.R
import com.kustomer.ui.model.KusDescribeAttributes
import com.kustomer.ui.model.KusEvent
import com.kustomer.ui.model.KusQuickReply
import com.kustomer.ui.model.KusSplitChatMessage
import com.kustomer.ui.model.KusThumbnailFile
import com.kustomer.ui.model.KusUIChatMessage
import com.kustomer.ui.model.KusUIChatMessageError
import com.kustomer.ui.model.KusUIChatMessageState
import com.kustomer.ui.model.KusUIChatSatisfaction
import com.kustomer.ui.model.KusUITypingIndicator
import com.kustomer.ui.model.KusUiChatMessageType
import com.kustomer.ui.model.KusUiTemplate
import com.kustomer.ui.model.asChatAttachment
import com.kustomer.ui.model.asNetworkModel
import com.kustomer.ui.model.asUIModel
import com.kustomer.ui.poller.KusChatPoller
import com.kustomer.ui.repository.KusUiChatMessageRepository
import com.kustomer.ui.repository.KusUiKbRepository
import com.kustomer.ui.ui.chat.input.KusRequestPermission
import com.kustomer.ui.ui.chat.input.KusStartIntent
import com.kustomer.ui.utils.KusNetworkMonitor
import com.kustomer.ui.utils.extensions.combine
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * If the repository accepts `safeArgsConversationId` as valid, `init` loads that conversation's
 * history; otherwise it starts a new conversation from `defaultMessage` and `assistantId`.
 * `savedStateHandle` keeps the camera photo URI, and `title` and `describeAttributes` are used
 * only when a conversation is created on the first send.
 */
@Suppress("TooManyFunctions", "LargeClass", "LongMethod")
internal class KusChatViewModel(
    internal val safeArgsConversationId: String,
    private val assistantId: String?,
    private val title: String?,
    private val defaultMessage: KusInitialMessage?,
    private val describeAttributes: KusDescribeAttributes?,
    internal val chatProvider: KusChatProvider,
    private val chatPoller: KusChatPoller,
    private val pollerConfigProvider: KusPollerConfigProvider,
    internal val chatMessageRepository: KusUiChatMessageRepository,
    private val kbRepository: KusUiKbRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    networkMonitor: KusNetworkMonitor,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Set once, by the first coroutine in `init`. Several derived values below read
     * `_chatSettings.value` directly rather than observing it, so they see null until the settings
     * arrive and are recomputed only when their own source emits.
     */
    private var _chatSettings = MutableLiveData<KusResult<KusChatSetting>>()
    val chatSettings: LiveData<KusResult<KusChatSetting>> = _chatSettings

    /**
     * The first flag says whether the scroll-to-bottom button is visible; the second says whether
     * its new-message text is shown. Both start false.
     */
    private val _showScrollButton = MutableLiveData(ScrollButtonState(false, false))
    val showScrollButton: LiveData<ScrollButtonState> = _showScrollButton

    private val _scrollToBottomEvent = MutableLiveData<KusEvent<Boolean>>()
    val scrollToBottomEvent: LiveData<KusEvent<Boolean>> = _scrollToBottomEvent

    /**
     * Its value is not passed to the repository. Posting any id only restarts the `conversation`
     * switchMap, which then collects the repository's current conversation again. Creating a
     * conversation and `retryFetchConversation` rely on this to refresh.
     */
    internal val _conversationId = MutableLiveData<String>(safeArgsConversationId)

    /**
     * `switchMap` cancels the previous `liveData` block on each new id, so only one collection of
     * the current-conversation flow is active at a time.
     */
    val conversation: LiveData<KusResult<KusConversation>> = _conversationId.switchMap {
        liveData {
            chatMessageRepository.getCurrentConversationFlow()
                .collect { emit(it) }
        }
    }

    /**
     * On `Success`, the block collects that conversation's history for as long as it stays
     * current. On `Loading`, it emits nothing, so observers keep the last list they received.
     */
    private val chatMessagesResult: LiveData<KusResult<List<Any>>> = conversation.switchMap {
        liveData {
            when (it) {
                is KusResult.Success -> chatMessageRepository
                    .getChatHistoryFlow(it.data.id)
                    .collect { msgs ->
                        emit(KusResult.Success(msgs))
                    }
                is KusResult.Error -> emit(KusResult.Error(it.exception))
                KusResult.Loading -> Unit
            }
        }
    }

    /**
     * A newly loaded conversation first clears any typing bubble left from earlier, then
     * subscribes to the typing channel, then forwards agent typing events as UI models.
     */
    private val typingIndicator: LiveData<KusUITypingIndicator> = conversation.switchMap {
        liveData {
            when (it) {
                is KusResult.Success -> {
                    emit(KusUITypingIndicator.KusGone)
                    subscribeToTypingIndicators()
                    val conversationId = it.data.id
                    // The agent-typing stream is filtered by conversation id, so events tagged
                    // with a different conversation id are dropped and never reach this screen.
                    chatMessageRepository.observeAgentTyping().asFlow()
                        .filter { typing -> typing.conversationId == conversationId }
                        .collect { typing -> emit(typing.asUIModel()) }
                }
                is KusResult.Error -> emit(KusUITypingIndicator.KusGone)
                KusResult.Loading -> Unit
            }
        }
    }

    /**
     * Every source added in `init` copies the current `ChatUiData` and changes only its own
     * fields, or builds a new one when none exists yet, so updates from different sources do not
     * overwrite each other.
     */
    internal val _chatUiData = MediatorLiveData<ChatUiData>()
    val chatUiData: LiveData<ChatUiData> = _chatUiData

    private val _chatAvailability = MutableLiveData<KusChatAvailability>()
    val chatAvailability: LiveData<KusChatAvailability> = _chatAvailability
    /**
     * The availability value itself is ignored here. The image URL comes from whatever settings
     * are loaded when availability changes, and `init` posts availability after it posts the
     * settings.
     */
    val offHoursImageUrl: LiveData<String?> = _chatAvailability.map {
        _chatSettings.value?.dataOrNull?.offHoursImageUrl
    }
    /**
     * Example: if availability is `KUS_ONLINE`, the text is the settings' wait message. Any other
     * availability, including `KUS_DISABLED` from a failed check, gives the off-hours message.
     */
    val waitingText: LiveData<String?> = _chatAvailability.map {
        if (it == KusChatAvailability.KUS_ONLINE) {
            _chatSettings.value?.dataOrNull?.waitMessage
        } else {
            _chatSettings.value?.dataOrNull?.offHoursMessage
        }
    }

    /**
     * Emits a new event on every conversation update. The event is false unless a loaded
     * conversation is closed, so `Loading` and `Error` both give false.
     */
    val chatEndedEvent: LiveData<KusEvent<Boolean>> = conversation.map {
        KusEvent((it as? KusResult.Success)?.data?.isConversationClosed == true)
    }
    val conversationDeletedEvent: LiveData<KusEvent<Boolean>> = conversation.map {
        KusEvent((it as? KusResult.Success)?.data?.isConversationDeleted == true)
    }

    private val _showSatisfactionFeedback = MutableLiveData<KusEvent<KusUIChatSatisfaction>>()
    val showSatisfactionFeedback: LiveData<KusEvent<KusUIChatSatisfaction>> = _showSatisfactionFeedback

    private val _showSatisfactionConfirmation = MutableLiveData<KusEvent<KusUIChatSatisfaction>>()
    val showSatisfactionConfirmation: LiveData<KusEvent<KusUIChatSatisfaction>> = _showSatisfactionConfirmation

    private val _showOfflineErrorToast = MutableLiveData<KusEvent<Int>>()
    val showOfflineErrorToast: LiveData<KusEvent<Int>> = _showOfflineErrorToast

    private val _requestPermissionEvent = MutableLiveData<KusEvent<KusRequestPermission>>()
    val requestPermissionEvent: LiveData<KusEvent<KusRequestPermission>> = _requestPermissionEvent

    private val _startIntentEvent = MutableLiveData<KusEvent<KusStartIntent>>()
    val startIntentEvent: LiveData<KusEvent<KusStartIntent>> = _startIntentEvent

    private var creatingConversation = MutableLiveData<Boolean>()

    private var inputText = MutableLiveData<String>()
    private val _inputAttachments = MutableLiveData<MutableList<KusThumbnailFile>>()
    val inputAttachments: LiveData<MutableList<KusThumbnailFile>> = _inputAttachments

    val sendButtonDisabled = MediatorLiveData<Boolean>()
    /**
     * True only when a loaded conversation is still open and the settings, read at the moment the
     * conversation emits, allow closing the chat.
     */
    val endChatButtonEnabled: LiveData<Boolean> = conversation.map {
        (it as? KusResult.Success)?.data?.isConversationClosed == false &&
            _chatSettings.value?.dataOrNull?.closableChat == true
    }
    /**
     * Stays null until the settings load successfully. After that, `getUser` gives the
     * conversation's first user, or the team placeholder when there is no loaded conversation or
     * it has no users.
     */
    val avatarView: LiveData<KusUser?> = combine(conversation, _chatSettings) { a, c ->
        if (c is KusResult.Success) {
            when (a) {
                is KusResult.Success -> getUser(a.data)
                else -> getUser(null)
            }
        } else {
            null
        }
    }
    /**
     * True only when the conversation has loaded and its own `shouldHideWaitingLabel` flag is
     * false. Any other state, including `Loading`, gives false.
     */
    val shouldHideWaitingLabel: LiveData<Boolean> = conversation
        .map { it is KusResult.Success && !it.data.shouldHideWaitingLabel }

    val networkConnected: LiveData<Boolean> = networkMonitor.observeNetworkState()
        .map { it }

    /**
     * True only when the network is connected now and the monitor reports an earlier
     * disconnection. Connecting for the first time therefore does not produce a reconnect event.
     */
    val tryReconnect: LiveData<KusEvent<Boolean>> = networkConnected
        .map { KusEvent(it && networkMonitor.wasDisconnected) }

    /**
     * Re-evaluated whenever either the message result or the connectivity changes.
     */
    val errorFetchingMessagesEvent: LiveData<KusEvent<KusUIChatMessageError?>> = combine(chatMessagesResult, networkConnected) { messages, online ->
        ErrorFetchingMessagesEventLambda(messages, online)
    }

    private val activeConversationsIds = chatProvider.observeActiveConversationIds()

    /**
     * The `!!` assumes both events have emitted by the time `combine` calls the lambda. The actual
     * rules are in `shouldHideNewConversationButton`.
     */
    val hideNewConversationButton: LiveData<Boolean> = combine(
        chatEndedEvent,
        activeConversationsIds,
        networkConnected,
        conversationDeletedEvent,
    ) { ended, ids, online, deleted ->
        shouldHideNewConversationButton(ended!!, ids, online, deleted!!)
    }

    /**
     * A null settings result, or one still loading or failed, gives false, so the chat history is
     * shown by default.
     */
    val hideChatHistory: LiveData<Boolean> = chatSettings.map { it?.dataOrNull?.singleSessionChat == true }

    /**
     * Each poll refetches with `isRefreshing = true`, so paging starts again from the newest
     * messages.
     */
    private val chatPollerListener = object : KusChatPoller.Listener {
        override fun onFired() {
            KusLog.kusLogInfo(Tags.POLLING + " fetching messages..")
            fetchChatMessages(isRefreshing = true)
        }
    }
    /**
     * Passes every configured refresh interval straight to the poller, so the next poll uses the
     * new interval.
     */
    private val chatRefreshObserver = Observer<Long> {
        chatPoller.setPollingIntervalInMs(it)
    }

    /**
     * A cancelled `java.util.Timer` cannot take new tasks, which is why `stopTypingAfterDelay`
     * replaces this field rather than rescheduling on it.
     */
    private var customerTypingIndicatorTimer: Timer = Timer()
    /**
     * Time in ms when the last typing-started status was sent. Zero means the next non-blank
     * keystroke sends one at once.
     */
    private var lastTypingStatusSentAt: Long = 0L

    /**
     * Exposed read-only as `isFetchingMessages`.
     */
    internal val isFetchingMsgs = MutableLiveData<Boolean>()
    val isFetchingMessages: LiveData<Boolean> = isFetchingMsgs

    /**
     * Each value is copied into `ChatUiData.satisfaction` by a source added in `init`.
     */
    private val _satisfaction = MutableLiveData<KusUIChatSatisfaction>()

    /**
     * The brand logo needs showBrandingIdentifier and is hidden while the scroll button is visible.
     */
    val kustomerBranding: LiveData<Boolean> = combine(
        _chatSettings,
        showScrollButton,
    ) { settings, scroll ->
        (settings as? KusResult.Success)?.data?.showBrandingIdentifier == true && (scroll == null || scroll.shouldShowButton == false)
    }

    /**
     * Settings, availability and the current conversation are loaded in separate coroutines, so
     * the values that depend on them must cope with both not having arrived yet.
     */
    init {
        viewModelScope.launch {
            _chatSettings.postValue(chatProvider.getChatSettings())
            // Any availability result other than `Success` is treated as `KUS_DISABLED`.
            _chatAvailability.postValue(
                when (val availableChatResult = chatProvider.isChatAvailable()) {
                    is KusResult.Success -> availableChatResult.data
                    else -> KusChatAvailability.KUS_DISABLED
                },
            )
        }
        viewModelScope.launch {
            chatMessageRepository.setCurrentConversationFromId(safeArgsConversationId)
        }
        // Chooses between loading the existing history and starting a new conversation. This check
        // runs without waiting for the `setCurrentConversationFromId` coroutine above.
        if (chatMessageRepository.isValidConversationId(safeArgsConversationId)) {
            fetchChatMessages(safeArgsConversationId)
        } else {
            initNewConversation(defaultMessage, assistantId)
        }
        // Only `Success` updates the closed flag and `mergedTo`. `Loading` and `Error` leave the
        // previous UI data unchanged.
        _chatUiData.addSource(conversation) {
            if (it is KusResult.Success) {
                _chatUiData.value =
                    _chatUiData.value?.copy(
                        conversationClosed = it.data.isConversationClosed,
                        mergedTo = it.data.mergedTo,
                    )
                        ?: ChatUiData(
                            conversationClosed = it.data.isConversationClosed,
                            mergedTo = it.data.mergedTo,
                        )
            }
        }
        // Conversion runs in a coroutine on `defaultDispatcher` and posts its own result, so this
        // observer does not set `_chatUiData` directly.
        _chatUiData.addSource(chatMessagesResult) {
            if (it is KusResult.Success) {
                viewModelScope.launch {
                    convertChatResponseToUIModel(it.data)
                }
            }
        }
        _chatUiData.addSource(_satisfaction) {
            _chatUiData.value =
                _chatUiData.value?.copy(satisfaction = it) ?: ChatUiData(satisfaction = it)
        }
        _chatUiData.addSource(typingIndicator) {
            _chatUiData.value =
                _chatUiData.value?.copy(typingIndicator = it) ?: ChatUiData(typingIndicator = it)
        }
        _chatUiData.addSource(conversationDeletedEvent) {
            _chatUiData.value =
                _chatUiData.value?.copy(conversationDeleted = it.peekContent())
                    ?: ChatUiData(conversationDeleted = it.peekContent())
        }
        _chatUiData.addSource(kustomerBranding) {
            _chatUiData.value =
                _chatUiData.value?.copy(kustomerBranding = it) ?: ChatUiData(kustomerBranding = it)
        }
        // The send button starts disabled, and no conversation is being created yet.
        sendButtonDisabled.value = true
        creatingConversation.value = false
        // All three sources apply the same rule to the latest values: disabled when the trimmed
        // text is blank and there are no attachments, or while a conversation is being created.
        // Example: text "  " with one attachment leaves the button enabled.
        sendButtonDisabled.addSource(inputText) {
            sendButtonDisabled.value = (it.trim().isBlank() && this.inputAttachments.value.isNullOrEmpty()) ||
                creatingConversation.value == true
        }
        sendButtonDisabled.addSource(inputAttachments) {
            sendButtonDisabled.value = (it.isNullOrEmpty() && inputText.value.isNullOrBlank()) ||
                creatingConversation.value == true
        }
        sendButtonDisabled.addSource(creatingConversation) {
            sendButtonDisabled.value = it ||
                (this.inputAttachments.value.isNullOrEmpty() && this.inputText.value.isNullOrBlank())
        }
    }

    /**
     * Runs on `defaultDispatcher`, so it publishes with `postValue`. An empty or null history
     * clears all local bubbles, marks the conversation read and shows an empty list.
     */
    private suspend fun convertChatResponseToUIModel(chatResponse: List<Any>?) {
        withContext(defaultDispatcher) {
            if (chatResponse.isNullOrEmpty()) {
                deleteLocalMessages(_chatUiData.value?.localMessages ?: listOf())
                markRead()
                _chatUiData.postValue(
                    _chatUiData.value?.copy(chatMessages = emptyList())
                        ?: ChatUiData(chatMessages = emptyList()),
                )
            } else if (chatResponse.last() is KusSplitChatMessage) {
                _chatSettings.value?.dataOrNull?.let {
                    // The last-seen position is reset whenever a new history is converted.
                    lastSeenIndex = null
                    // Each message is converted together with the one after it, which lets the UI
                    // model depend on its neighbour. The last message gets null.
                    chatResponse.mapIndexed { index, msg ->
                        convertToChatMessage(msg as KusSplitChatMessage, chatResponse.elementAtOrNull(index + 1))
                    }.apply {
                        var uiData: ChatUiData? = _chatUiData.value
                        // When the newest message is the user's own, the local list is filtered
                        // against itself. Every id matches, so all local failed bubbles are
                        // cleared.
                        if (last() is KusUIChatMessage.SelfChatMessage) {
                            val localMessages = filterLocalMessages(uiData?.localMessages ?: listOf())
                            uiData = uiData?.copy(localMessages = localMessages) ?: ChatUiData(localMessages = localMessages)
                        }
                        // A quick reply is taken only when the newest message is not from the
                        // user. If `extractQuickReply` returns null, any quick reply already in
                        // the UI data is kept.
                        if (last() !is KusUIChatMessage.SelfChatMessage) {
                            extractQuickReply(chatResponse)?.apply {
                                uiData = uiData?.copy(quickReply = this)
                                    ?: ChatUiData(quickReply = this)
                            }
                        }
                        _chatUiData.postValue(
                            uiData?.copy(chatMessages = this) ?: ChatUiData(chatMessages = this),
                        )
                    }
                }
            }
        }
    }
    /**
     * The next element is passed on only if it is also a split message; any other type becomes
     * null.
     */
    internal suspend fun convertToChatMessage(currentMessage: KusSplitChatMessage, nextMessage: Any?): KusUIChatMessage = withContext(defaultDispatcher) {
        return@withContext currentMessage.asUIModel(nextMessage as? KusSplitChatMessage)
    }

    private suspend fun convertToLocalMessages(
        message: String?,
        attachments: List<KusChatAttachment>?,
        state: KusUIChatMessageState,
    ): List<KusUIChatMessage.SelfChatMessage> = withContext(defaultDispatcher) {
        // A non-null message wins, unless it is empty and attachments are present: it yields one
        // text bubble and the attachments are ignored.
        // Otherwise there is one attachment bubble per attachment. With neither, the list is
        // empty.
        message?.takeUnless { it.isEmpty() && !attachments.isNullOrEmpty() }?.run {
            listOf(createSelfChatMessage(state, message, null))
        } ?: run {
            attachments?.map {
                createSelfChatMessage(state, null, it)
            }
        } ?: run { emptyList() }
    }

    /**
     * Each bubble gets a random UUID, which `filterLocalMessages` later matches to replace or
     * remove it. A non-null message, even an empty one, makes the bubble `TEXT`.
     */
    private fun createSelfChatMessage(state: KusUIChatMessageState, message: String?, attachment: KusChatAttachment?): KusUIChatMessage.SelfChatMessage {
        val messageId = UUID.randomUUID().toString()
        return KusUIChatMessage.SelfChatMessage(
            messageId,
            message,
            null,
            msgType = when {
                message != null -> KusUiChatMessageType.TEXT
                else -> KusUiChatMessageType.ATTACHMENT
            },
            attachment = attachment,
            msgState = state,
        )
    }

    /**
     * Removes the bubbles whose ids appear in `messages` from the current local list and posts the
     * rest.
     */
    private suspend fun deleteLocalMessages(messages: List<KusUIChatMessage.SelfChatMessage>) = withContext(defaultDispatcher) {
        val localMessages = filterLocalMessages(messages)
        _chatUiData.postValue(
            _chatUiData.value?.copy(localMessages = localMessages) ?: ChatUiData(localMessages = localMessages),
        )
    }

    /**
     * Returns null for an empty history, a closed conversation or a conversation merged into
     * another, so no quick-reply input is offered in those cases.
     */
    internal suspend fun extractQuickReply(chatResponse: List<Any>): KusUiTemplate? = withContext(defaultDispatcher) {
        with(conversation.value?.dataOrNull) {
            if (chatResponse.isEmpty() ||
                this?.isConversationClosed == true ||
                this?.mergedTo != null
            ) {
                return@withContext null
            }
            (chatResponse.lastOrNull() as? KusSplitChatMessage)?.run {
                template?.run {
                    // Input is locked by default when the template has no meta or no `lockInput`
                    // value.
                    val shouldLockInput = meta?.lockInput ?: true
                    val sentByUser = sentByUser
                    when (this) {
                        is KusQuickReplyMessageTemplate -> KusQuickReply(
                            type = KusMessageTemplateType.QUICK_REPLY,
                            quickReplyMessageTemplateAction = actions,
                            shouldLockInput = shouldLockInput,
                        )
                        is KusAnswerBlockMessageTemplate -> KusQuickReply(
                            type = KusMessageTemplateType.ANSWER_BUTTON_FEEDBACK,
                            quickReplyMessageTemplateAction = actions,
                            deflectKBTemplateArticles = articles,
                            followupText = followupText,
                            sentByUser = sentByUser,
                            shouldLockInput = shouldLockInput,
                        )
                        is KusKbDeflectMessageTemplate -> KusQuickReply(
                            type = KusMessageTemplateType.DEFLECTION,
                            quickReplyMessageTemplateAction = actions,
                            deflectKBTemplateArticles = articles,
                            followupText = followupText,
                            sentByUser = sentByUser,
                            shouldLockInput = shouldLockInput,
                        )
                        is KusMLLMessageTemplate -> KusQuickReply(
                            type = KusMessageTemplateType.MLL,
                            mllSelections = actions.tree.children,
                            shouldLockInput = shouldLockInput,
                        )
                        is KusListMessageTemplate -> KusQuickReply(
                            type = KusMessageTemplateType.LIST,
                            listMessageTemplate = actions,
                            shouldLockInput = shouldLockInput,
                        )
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Poller refreshes pass isRefreshing, so paging starts again from the newest page.
     */
    fun fetchChatMessages(conversationId: String? = null, isRefreshing: Boolean = false) {
        // Launched on `viewModelScope`, so an unfinished fetch is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            runFetchChatMessages(conversationId, isRefreshing)
        }
    }

    /**
     * Returns a new copy of the current local messages without any entry whose id appears in
     * `tempMessages`. Example: local [a, b, c] with temp [b] gives [a, c]. The list held in
     * `_chatUiData` is not changed.
     */
    private suspend fun filterLocalMessages(tempMessages: List<KusUIChatMessage.SelfChatMessage>): MutableList<KusUIChatMessage.SelfChatMessage> = withContext(defaultDispatcher) {
        val localMessages = _chatUiData.value?.localMessages?.toMutableList() ?: mutableListOf()
        tempMessages.forEach {
            localMessages.removeAll { localMessage ->
                localMessage.id == it.id
            }
        }
        return@withContext localMessages
    }

    /**
     * Falls back to a team user built from the loaded settings, using an empty id when the
     * settings have none. Returns null when there are no users and no loaded settings.
     */
    fun getUser(conversation: KusConversation?) = conversation?.users?.firstOrNull() ?: _chatSettings.value?.dataOrNull?.run {
        KusUser(id = id.orEmpty(), displayName = teamName, avatarUrl = teamIconUrl)
    }

    private fun initNewConversation(defaultMessage: KusInitialMessage?, assistantId: String?) {
        viewModelScope.launch {
            runInitNewConversation(assistantId, defaultMessage)
        }
    }

    /**
     * `observeForever` is not tied to a lifecycle, so every call needs a matching
     * `unregisterPoller`, or the observer and listener stay attached.
     */
    internal fun registerPoller() {
        chatPoller.addListener(chatPollerListener)
        pollerConfigProvider.observeChatRefreshIntervalInMs()
            .observeForever(chatRefreshObserver)
    }

    internal fun unregisterPoller() {
        chatPoller.removeListener(chatPollerListener)
        pollerConfigProvider.observeChatRefreshIntervalInMs()
            .removeObserver(chatRefreshObserver)
    }

    /**
     * Does nothing unless a conversation has loaded. It uses `GlobalScope` so that the call can
     * still run after `viewModelScope` is cancelled, as happens when called from `onDestroy`.
     */
    fun markRead(fragmentDestroyedOrPaused: Boolean = false) {
        val result = conversation.value
        if (result is KusResult.Success) {
            GlobalScope.launch {
                runMarkRead(result, fragmentDestroyedOrPaused)
            }
        }
    }

    /**
     * Unsubscribing and marking read are launched before the repositories are cleared.
     */
    fun onDestroy() {
        unsubscribeFromTypingIndicators()
        markRead(fragmentDestroyedOrPaused = true)
        kbRepository.clear()
        chatMessageRepository.clear()
    }

    /**
     * Stored as a string in the `SavedStateHandle`, so the pending photo URI survives process
     * recreation while the camera app is open.
     */
    var currentPhotoUrl: Uri?
        get() = savedStateHandle.get<String>("KEY_CURRENT_PHOTO_URI")?.run {
            Uri.parse(this)
        }
        set(value) { savedStateHandle.set("KEY_CURRENT_PHOTO_URI", value?.toString()) }

    /**
     * Adds to the same list instance and sets it again so that observers are notified. Observers
     * therefore receive the same mutable list each time.
     */
    fun attachDocument(thumbnailAttachment: KusThumbnailFile) {
        val attachments: MutableList<KusThumbnailFile> = _inputAttachments.value ?: mutableListOf()
        attachments.add(thumbnailAttachment)
        _inputAttachments.value = attachments
    }

    /**
     * Removes the first attachment equal to `thumbnailFile`. If it is absent, the unchanged list
     * is still set again.
     */
    fun removeAttachment(thumbnailFile: KusThumbnailFile) {
        val attachments: MutableList<KusThumbnailFile> = _inputAttachments.value ?: mutableListOf()
        attachments.remove(thumbnailFile)
        _inputAttachments.value = attachments
    }

    /**
     * Only a successful lookup posts the id, which restarts the `conversation` flow. Errors are
     * ignored and the current state is kept.
     */
    fun retryFetchConversation(conversationId: String? = null) {
        viewModelScope.launch {
            when (val result = chatMessageRepository.getConversationById(conversationId)) {
                is KusResult.Success -> _conversationId.postValue(result.data.id)
                else -> Unit
            }
        }
    }

    /**
     * The failed bubble is removed before resending. If the send fails again, a new bubble with a
     * new id takes its place. A null text becomes "", which with an attachment yields an
     * attachment bubble.
     */
    fun retryMessage(tempChatMessage: KusUIChatMessage.SelfChatMessage) {
        viewModelScope.launch {
            deleteLocalMessages(listOf(tempChatMessage))
            postMessageWithAttachments(
                message = tempChatMessage.message ?: "",
                attachments = tempChatMessage.attachment?.let { listOf(it) },
            )
        }
    }

    /**
     * Attachments are captured before the input list is cleared. The text field value is sent as
     * is, with "" when nothing was typed.
     */
    fun sendClicked() {
        KusLog.kusLogDebug("Send Clicked")
        val attachments = _inputAttachments.value?.map { it.asChatAttachment() }
        _inputAttachments.value = mutableListOf()
        lastSeenIndex = null
        postMessageWithAttachments(message = inputText.value ?: "", attachments = attachments)
    }

    /**
     * Replaces bubbles that have the same id and appends the new ones at the end. Example: local
     * [a, b] upserted with [b'] gives [a, b'].
     */
    internal suspend fun upsertLocalMessages(messages: List<KusUIChatMessage.SelfChatMessage>) = withContext(defaultDispatcher) {
        val localMessages = filterLocalMessages(messages)
        localMessages.addAll(messages)
        _chatUiData.postValue(
            _chatUiData.value?.copy(localMessages = localMessages) ?: ChatUiData(localMessages = localMessages),
        )
    }

    /**
     * Local bubbles are built up front in the `FAILED` state but shown only when the send or the
     * conversation creation fails.
     */
    internal fun postMessageWithAttachments(
        message: String?,
        attachments: List<KusChatAttachment>? = null,
        lastDeflectionData: KusKbLastDeflectionData? = null,
        messageAction: KusMessageAction? = null,
    ) {
        viewModelScope.launch {
            // Any pending quick reply is cleared before sending, so its options disappear once one
            // is chosen.
            if (_chatUiData.value?.quickReply != null) {
                _chatUiData.postValue(_chatUiData.value?.copy(quickReply = null))
            }

            val localMessages =
                convertToLocalMessages(message, attachments, KusUIChatMessageState.FAILED)

            val currentConversation = conversation.value
            // This is the condition for creating a new Conversation
            if (currentConversation !is KusResult.Success) {
                // With a null message, no conversation is created and no bubble is shown.
                if (message == null) return@launch
                // This runs on the main dispatcher of `viewModelScope`, so `.value` can be set
                // here. It disables the send button until the creation finishes.
                creatingConversation.value = true
                val result = chatMessageRepository.createConversation(
                    title = title,
                    attributes =
                        try {
                            // An exception while reading the custom attributes is logged, and the
                            // conversation is then created without attributes.
                            describeAttributes?.custom
                        } catch (e: Exception) {
                            KusLog.kusLogDebug("Error converting conversation describe attributes")
                            null
                        },
                    initialMessages =
                        if (defaultMessage?.direction == KusChatMessageDirection.AGENT) {
                            // The initial message is sent with the new conversation only when its
                            // direction is `AGENT`.
                            listOfNotNull(defaultMessage)
                        } else {
                            null
                        },
                    assistantId = assistantId,
                    messages = mutableListOf(message),
                    attachments = attachments?.mapNotNull { it.asNetworkModel() },
                    messageAction = messageAction,
                    lastDeflectionData = lastDeflectionData,
                )
                when (result) {
                    is KusResult.Success -> {
                        creatingConversation.value = false
                        withContext(Dispatchers.Main) {
                            // The returned messages are split and converted at once, so they show
                            // without waiting for the history flow.
                            convertChatResponseToUIModel(result.data.second.flatMap { KusSplitChatMessage.split(it) })
                        }
                        runPostMessageResult(result)
                        // Posting the new id restarts the `conversation` switchMap so that it
                        // picks up the new current conversation.
                        _conversationId.postValue(result.data.first.id)
                    }
                    is KusResult.Error -> {
                        creatingConversation.value = false
                        // On failure, the `FAILED` bubbles are added and an offline toast is
                        // shown. The button state is restored before this.
                        upsertLocalMessages(localMessages)
                        withContext(Dispatchers.Main) {
                            KusLog.kusLogError("Error creating conversation", result.exception)
                            _showOfflineErrorToast.value = KusEvent(R.string.kus_offline_try_again)
                        }
                    }
                    else -> Unit
                }
                // The creation path returns here, so it never posts the scroll-to-bottom event
                // below.
                return@launch
            }

            val result = chatMessageRepository.sendMessageWithAttachment(
                message = message,
                attachments = attachments?.mapNotNull { it.asNetworkModel() },
                conversationId = currentConversation.data.id,
                deflectionData = lastDeflectionData,
                messageAction = messageAction,
            )

            if (result is KusResult.Error) {
                // A closed conversation triggers a refetch of the current conversation instead of
                // showing failed bubbles. Any other error keeps the text as failed bubbles.
                if (result.exception is KusConversationClosedException) {
                    retryFetchConversation()
                } else {
                    upsertLocalMessages(localMessages)
                }
            }

            // Posted after every send into an existing conversation, whether it succeeded or
            // failed.
            _scrollToBottomEvent.postValue(KusEvent(true))
        }
    }

    /**
     * Each check can only hide the button. Example: online, chat ended, not deleted, no option set
     * and single-session chat with active ids {"x"} gives hidden. The same case with no active ids
     * gives shown.
     */
    private fun shouldHideNewConversationButton(
        chatEnded: KusEvent<Boolean>,
        conversationIds: Set<String>,
        networkConnected: Boolean,
        conversationDeleted: KusEvent<Boolean>,
    ): Boolean {
        if (!networkConnected) return true
        if (!chatEnded.peekContent()) return true
        if (conversationDeleted.peekContent()) return true
        if (Kustomer.kustomerOptions?.shouldHideNewConversationButton == true) return true

        return _chatSettings.value?.dataOrNull?.singleSessionChat == true && conversationIds.isNotEmpty()
    }

    /**
     * Runs only when a conversation has loaded, its id is not blank and the settings'
     * `showTypingIndicatorWeb` is true. A null value skips it just like false.
     */
    private fun startTyping() {
        conversation.value?.dataOrNull?.id?.let { conversationId ->
            if (conversationId.isBlank()) return

            _chatSettings.value?.dataOrNull?.showTypingIndicatorWeb
                .takeUnless { it == false }
                ?.run {
                    // Send at most one typing-started status every 3 seconds
                    Calendar.getInstance().timeInMillis.let { now ->
                        when {
                            // Example: keystrokes at 0, 1000 and 3500 ms send typing-started at 0
                            // and at 3500, because 3500 - 0 > 3000. Each status sent also restarts
                            // the 3 s timer that sends typing-ended.
                            now - lastTypingStatusSentAt > 3000 -> {
                                lastTypingStatusSentAt = now
                                stopTypingAfterDelay()
                                viewModelScope.launch {
                                    chatProvider.sendTypingStatus(
                                        conversationId,
                                        KusTypingStatus.CUST_TYPING_STARTED,
                                    )
                                }
                            }
                            else -> Unit
                        }
                    }
                }
        }
    }

    /**
     * Cancels the pending delayed stop and resets the throttle, so the next non-blank keystroke
     * sends typing-started immediately. It has the same conversation and setting checks as
     * `startTyping`.
     */
    private fun stopTyping() {
        conversation.value?.dataOrNull?.id?.let { conversationId ->
            if (conversationId.isBlank()) return

            _chatSettings.value?.dataOrNull?.showTypingIndicatorWeb
                .takeUnless { it == false }
                ?.run {
                    customerTypingIndicatorTimer.cancel()
                    lastTypingStatusSentAt = 0L
                    viewModelScope.launch {
                        chatProvider.sendTypingStatus(
                            conversationId,
                            KusTypingStatus.CUST_TYPING_ENDED,
                        )
                    }
                }
        }
    }

    /**
     * Replaces the timer so that only the latest one can fire. Its task runs on the timer's own
     * thread and launches the typing-ended call on `viewModelScope`.
     */
    private fun stopTypingAfterDelay() {
        conversation.value?.dataOrNull?.id?.let { conversationId ->
            if (conversationId.isBlank()) return

            _chatSettings.value?.dataOrNull?.showTypingIndicatorWeb
                .takeUnless { it == false }
                ?.run {
                    customerTypingIndicatorTimer.cancel()
                    customerTypingIndicatorTimer =
                        Timer().apply {
                            schedule(
                                object : TimerTask() {
                                    override fun run() {
                                        viewModelScope.launch {
                                            chatProvider.sendTypingStatus(
                                                conversationId,
                                                KusTypingStatus.CUST_TYPING_ENDED,
                                            )
                                        }
                                    }
                                },
                                3000,
                            )
                        }
                }
        }
    }

    /**
     * Subscribes only to the conversation's shared-conversation channel, and only when the
     * settings enable customer-side typing indicators. The values are read when the coroutine
     * runs.
     */
    private fun subscribeToTypingIndicators() {
        viewModelScope.launch {
            val channelName = conversation.value?.dataOrNull?.channelInfo?.data?.channels
                ?.firstOrNull { it.type == KusChannelType.SHARED_CONVERSATION.value }
                ?.name
            if (chatSettings.value?.dataOrNull?.showTypingIndicatorCustomerWeb == true && !channelName.isNullOrBlank()) {
                chatProvider.subscribeToTypingStatus(channelName)
            }
        }
    }

    /**
     * Uses `GlobalScope` because `onDestroy` calls it during teardown, when work launched on
     * `viewModelScope` may already be cancelled.
     */
    private fun unsubscribeFromTypingIndicators() {
        GlobalScope.launch {
            val channelName = conversation.value?.dataOrNull?.channelInfo?.data?.channels
                ?.firstOrNull { it.type == KusChannelType.SHARED_CONVERSATION.value }
                ?.name
            if (chatSettings.value?.dataOrNull?.showTypingIndicatorCustomerWeb == true && !channelName.isNullOrBlank()) {
                chatProvider.unsubscribeFromTypingStatus(channelName)
            }
        }
    }
    /**
     * Wrapped in `KusEvent` so that each intent can be consumed once.
     */
    fun startIntent(kusStartIntent: KusStartIntent) {
        _startIntentEvent.value = KusEvent(kusStartIntent)
    }

    /**
     * Blank text after trimming, such as "   ", sends typing-ended; any other text goes through
     * the typing-started throttle.
     */
    fun textChanged(text: String) {
        inputText.value = text
        if (text.trim().isBlank()) {
            stopTyping()
        } else {
            startTyping()
        }
    }

    /**
     * The new-message text is kept only while the button stays visible; hiding the button clears
     * it. Example: the current state (true, true) with `showScrollButton` false gives (false,
     * false).
     */
    fun toggleScrollButton(showScrollButton: Boolean) {
        (if (showScrollButton) _showScrollButton.value?.shouldShowNewMessageText == true else false).run {
            ScrollButtonState(
                showScrollButton,
                this,
            )
        }.apply {
            // An identical state is not set again, which avoids redundant emissions to observers.
            if (_showScrollButton.value != this) {
                _showScrollButton.value = this
            }
        }
    }

    /**
     * Uses the last conversation id, or "" when none is set. A response with a non-empty id and a
     * follow-up question opens the feedback prompt; anything else shows the confirmation.
     */
    fun submitSatisfactionRating(rating: Int, satisfaction: KusUIChatSatisfaction) {
        viewModelScope.launch {
            when (
                val result =
                    chatMessageRepository.submitSatisfactionRating(
                        satisfaction.id,
                        rating,
                        _conversationId.value ?: "",
                    )
            ) {
                is KusResult.Success -> {
                    val uiResponse = result.data.asUIModel(user = getUser(null))
                    if (conversation.value != null &&
                        uiResponse.id.isNotEmpty() &&
                        uiResponse.hasFollowupQuestion == true
                    ) {
                        _showSatisfactionFeedback.postValue(KusEvent(uiResponse))
                    } else {
                        _showSatisfactionConfirmation.postValue(KusEvent(uiResponse))
                    }
                }
                else -> {
                    // Every result other than `Success` shows the offline toast.
                    _showOfflineErrorToast.postValue(KusEvent(R.string.kus_offline_try_again))
                }
            }
        }
    }

    fun requestPermission(permission: KusRequestPermission) {
        _requestPermissionEvent.value = KusEvent(permission)
    }

    /**
     * Reports clicks only when a conversation has loaded and the KB repository holds deflection
     * data; otherwise it returns without any call.
     */
    private fun kbDeflectArticleClicked() {
        viewModelScope.launch {
            val result = conversation.value
            if (result !is KusResult.Success) return@launch

            val deflectionData = kbRepository.getKbLastDeflectionData() ?: return@launch

            chatProvider.sendArticlesClicked(
                result.data.id,
                deflectionData,
            )
        }
    }

    /**
     * The visit is recorded before the click is reported, so the deflection data read in
     * `kbDeflectArticleClicked` can include this article.
     */
    fun visitKbArticle(data: KusKbArticle) {
        kbRepository.kbDeflectArticleVisited(data)
        kbDeflectArticleClicked()
    }

    /**
     * The last deflection data is read first and sent along with the follow-up message.
     */
    fun kbDeflectFollowupClicked(action: KusMessageAction) {
        viewModelScope.launch {
            val deflectionData = kbRepository.getKbLastDeflectionData()
            postMessageWithAttachments(
                message = action.displayText,
                lastDeflectionData = deflectionData,
                messageAction = action,
            )
        }
    }

    fun sendQuickReply(action: KusMessageAction) {
        postMessageWithAttachments(message = action.displayText, messageAction = action)
    }

    /**
     * The selection's display name is sent as the text, and its full path is sent as the action
     * value.
     */
    fun mllOptionSelected(mllSelection: KusMllSelection) {
        postMessageWithAttachments(
            message = mllSelection.displayName,
            messageAction = KusMessageAction(mllSelection.displayName, mllSelection.fullPath),
        )
    }

    fun answerFeedbackClicked(action: KusMessageAction) {
        postMessageWithAttachments(
            message = action.displayText,
            messageAction = action,
        )
    }

    /**
     * Example: title "Order 12" with details "Shipped" gives "Order 12 - Shipped". Blank details
     * leave only the title.
     */
    fun kObjectSelected(action: KusKObjectAction) {
        val message = StringBuilder()
            .apply {
                append(action.titleText)
                if (!action.detailsText.isNullOrBlank()) {
                    append(" - ")
                    append(action.detailsText)
                }
            }
            .toString()
        postMessageWithAttachments(
            message = message,
            messageAction = KusMessageAction(
                displayText = message,
                value = action.value,
            ),
        )
    }

    /**
     * Reset to null by `sendClicked` and before each history conversion.
     */
    var lastSeenIndex: Int? = null
}
