package app.dogo.support

import app.dogo.support.data.BuddyApi
import app.dogo.support.data.BuddyReplyResult
import app.dogo.support.data.CustomerAuth
import app.dogo.support.data.CustomerSession
import app.dogo.support.data.SupportBackend
import app.dogo.support.model.AppUser
import app.dogo.support.model.Conversation
import app.dogo.support.model.Message
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Customer support chat state: pick a user → pick a conversation → chat.
 */
class LiveChatViewModel internal constructor(
    private val config: DogoSupportConfig,
    private val buddy: BuddyApi,
) {
    constructor(config: DogoSupportConfig) : this(config, BuddyApi(config.apiBaseUrl, config.sdkApiKey))

    /**
     * Session mode needs both a customer and an id token provider. Otherwise there is no token
     * source and the backend gets no access token.
     */
    private val sessionSource: CustomerAuth? =
        config.customer?.let { customer ->
            config.idTokenProvider?.let { CustomerAuth(customer, it, buddy) }
        }
    /** Live Supabase repository — null when no credentials (no users/realtime); buddy still works. */
    private val repo: SupportBackend? = if (config.hasSupabaseCredentials) {
        SupportBackend(
            config.supabaseUrl,
            config.supabaseAnonKey,
            accessToken = sessionSource?.let { it::token },
        )
    } else {
        null
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Main.immediate runs state
     * updates without re-dispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val _uiState = MutableStateFlow(LiveChatState(isConfigured = repo != null))
    val uiState: StateFlow<LiveChatState> = _uiState.asStateFlow()

    private var generation = 0
    // Whether the configured initial conversation still has to be opened.
    private var hasPendingConversation: Boolean = config.initialConversationId != null
    private var messagesChannel: RealtimeChannel? = null
    private var conversationsChannel: RealtimeChannel? = null
    private var channelJobs = mutableListOf<Job>()
    // Keeps the customer session refreshed and re-identified.
    private var sessionJob: Job? = null
    private var pollJob: Job? = null
    private var estimateJob: Job? = null
    private var geminiJob: Job? = null

    init {
        if (repo != null) {
            loadUsers()
            observeQueueEstimate()
        }
    }

    // MARK: Public API

    fun setInputValue(value: String) = _uiState.update { it.copy(inputValue = value) }
    fun refreshUsers() { if (!_uiState.value.isLoadingUsers) loadUsers() }
    fun startNewConversation() { leaveConversation(); _uiState.update { it.copy(activeConversationId = null, messages = emptyList()) } }
    fun sendMessage() = sendText(_uiState.value.inputValue)
    fun sendQuickReply(label: String) = sendText(label, skipSubject = true)
    fun requestHuman() = sendText("I'd rather go straight to a person", true)

    fun selectUser(userId: String) {
        // Selecting the current user again is a no-op, which keeps the open conversation.
        if (userId == _uiState.value.selectedUserId) return
        leaveConversation()
        _uiState.update { it.copy(selectedUserId = userId, conversations = emptyList(), activeConversationId = null, messages = emptyList()) }
        scope.launch {
            val r = repo
            val convos = if (r == null) emptyList() else r.listConversations(userId) ?: emptyList()
            // Ignore the result if another user was selected meanwhile.
            if (_uiState.value.selectedUserId != userId) return@launch
            _uiState.update { it.copy(conversations = convos) }
            // The initial conversation is tried only once, on the first user list that loads, even
            // when it is not found there.
            if (hasPendingConversation) {
                hasPendingConversation = false
                val pendingId = config.initialConversationId
                if (pendingId != null && convos.any { it.id == pendingId }) selectConversation(pendingId)
            }
        }
    }

    fun selectConversation(conversationId: String) {
        if (conversationId == _uiState.value.activeConversationId) return
        leaveConversation()
        // Each conversation switch gets a new generation. Feed and history callbacks compare
        // against it, so results that arrive after leaving this conversation are dropped.
        val gen = ++generation
        _uiState.update { it.copy(activeConversationId = conversationId, messages = emptyList()) }
        val r = repo ?: return
        val messageFeed = r.messageFeed(conversationId)
        val conversationFeed = r.conversationFeed(conversationId)
        messagesChannel = messageFeed.channel
        conversationsChannel = conversationFeed.channel
        // The collectors are launched before subscribe is called on the next lines.
        channelJobs.add(scope.launch {
            messageFeed.flow.collect { message -> if (generation == gen) appendMessage(message) }
        })
        channelJobs.add(scope.launch {
            conversationFeed.flow.collect { convo -> if (generation == gen) patchConversationStatus(convo.id) { convo } }
        })
        scope.launch { r.subscribe(messageFeed, conversationFeed) }
        scope.launch {
            val history = r.listMessages(conversationId)
            // History goes through appendMessage, so messages the realtime feed already delivered
            // are not shown twice.
            if (generation == gen) history.forEach { appendMessage(it) }
        }
    }

    fun createConversation() {
        val s = _uiState.value
        if (s.currentUser == null || s.isCreatingConversation) return
        val r = repo ?: return
        _uiState.update { it.copy(isCreatingConversation = true) }
        scope.launch {
            // currentUser is read again after launching, and nothing is created if it became null.
            val created = _uiState.value.currentUser?.let { r.createConversation(it.id) }
            _uiState.update {
                it.copy(
                    isCreatingConversation = false,
                    conversations = if (created != null) listOf(created) + it.conversations else it.conversations,
                )
            }
            if (created != null) selectConversation(created.id)
        }
    }

    fun endAndRate() {
        val s = _uiState.value
        val user = s.currentUser ?: return
        val cid = s.activeConversationId ?: return
        if (s.isSending || s.isStreaming || s.isWrappingUp) return
        val r = repo ?: return
        _uiState.update { it.copy(isSending = true) }
        scope.launch {
            r.appendMessage(cid, AuthorType.SYSTEM, "Customer requested handoff to human support", user.id, isHandoffRequest = true)
            r.patchConversation(cid, """{"status":"waiting_on_agent"}""")
            _uiState.update { it.copy(isSending = false) }
        }
    }

    fun rate(star: Int) {
        val s = _uiState.value
        val cid = s.activeConversationId ?: return
        // A conversation can be rated only once. Any existing csatScore blocks another submit.
        if (s.isSubmittingRating || s.activeConversation?.csatScore != null) return
        val r = repo ?: return
        _uiState.update { it.copy(isSubmittingRating = true) }
        scope.launch {
            r.patchConversation(cid, """{"csat_score":$star,"status":"resolved"}""")
            _uiState.update { it.copy(isSubmittingRating = false) }
        }
    }

    fun answerWrapUp(hasMore: Boolean) {
        val s = _uiState.value
        val user = s.currentUser ?: return
        val cid = s.activeConversationId ?: return
        if (s.isWrappingUp) return
        val r = repo ?: return
        _uiState.update { it.copy(isWrappingUp = true) }
        scope.launch {
            val followup = if (hasMore) "Customer indicated they still need help." else "Customer confirmed they're satisfied — keeping the session open."
            r.appendMessage(cid, AuthorType.SYSTEM, followup, user.id, visibleToCustomer = false)
            if (hasMore) r.patchConversation(cid, """{"status":"open"}""")
            _uiState.update { it.copy(isWrappingUp = false) }
        }
    }

    fun dispose() {
        pollJob?.cancel()
        leaveConversation()
        // Shutdown runs inside the scope, and the scope is cancelled last so that both shutdown
        // calls complete first.
        scope.launch {
            repo?.shutdown()
            buddy.shutdown()
            scope.cancel()
        }
    }

    // MARK: Identity

    /**
     * Keeps the customer session alive: identifies the user with the backend and the buddy,
     * then refreshes the session shortly before it expires.
     */
    private fun observeSession(session: CustomerSession) {
        val source = sessionSource ?: return
        sessionJob?.cancel()
        sessionJob = scope.launch {
            var s: CustomerSession? = session
            while (s != null) {
                val current = s
                repo?.identifyUser(current.user.id)
                current.intercomSessionToken?.let { token ->
                    runCatching { buddy.bindIdentity(current.user.id, token) }
                }
                // expiresAt is in epoch seconds. The refresh is scheduled 60 s before expiry, with
                // a minimum wait of 5 s. For example, expiry at now+3600 waits 3540 s, and an
                // already expired session waits 5 s.
                delay(((current.expiresAt - 60) - (System.currentTimeMillis() / 1000)).coerceAtLeast(5) * 1000)
                // If refresh throws or returns null, the loop ends and the session is no longer
                // kept alive.
                s = runCatching { source.refresh() }.getOrElse { null }
            }
        }
    }

    // MARK: Users / conversations

    private fun loadUsers() = scope.launch {
        val r = repo ?: return@launch
        _uiState.update { it.copy(isLoadingUsers = true, usersLoadError = false) }

        val list: List<AppUser> = if (config.customer != null) {
            // Session mode — the server resolves identity; chat about the signed-in user.
            val session = sessionSource?.obtain()
            if (session != null) observeSession(session)
            listOfNotNull(session?.user)
        } else if (!config.showPersonaPicker && config.userId != null) {
            // Sessionless: seed from `config.userId`.
            listOfNotNull(r.getUser(config.userId))
        } else {
            r.listUsers()
        }
        // An empty result, including a failed session or user lookup, is reported as a load error.
        _uiState.update { it.copy(isLoadingUsers = false, usersLoadError = list.isEmpty(), users = list) }
        // Prefers the user matching config.userId and otherwise falls back to the first one. A
        // user already picked is kept.
        val startId = list.firstOrNull { it.id == config.userId }?.id ?: list.firstOrNull()?.id
        if (startId != null && _uiState.value.selectedUserId == null) selectUser(startId)
    }

    private fun observeQueueEstimate() {
        scope.launch {
            _uiState
                .map { s ->
                    val convo = s.activeConversation
                    // Including messageCount means every new message counts as a change, so the
                    // estimate is refetched and the poll timer restarts.
                    QueueKey(
                        show = convo != null && !convo.aiEnabled,
                        queue = convo?.queue,
                        createdAt = convo?.createdAt,
                        convId = convo?.id,
                        messageCount = s.messages.size,
                    )
                }
                .distinctUntilChanged()
                .collect { key ->
                    estimateJob?.cancel()
                    // Any key change cancels the previous fetch and poll. Hidden estimates leave
                    // nothing running.
                    pollJob?.cancel()
                    if (!key.show) return@collect
                    val r = repo ?: return@collect
                    estimateJob = scope.launch {
                        val estimate = r.queueEstimate(key.convId, key.queue, key.createdAt)
                        _uiState.update { it.copy(queueEstimate = estimate) }
                    }
                    pollJob = scope.launch {
                        while (true) {
                            // Polls every 5 minutes (300 000 ms).
                            delay(5 * 60 * 1000L)
                            val estimate = r.queueEstimate(key.convId, key.queue, key.createdAt)
                            _uiState.update { it.copy(queueEstimate = estimate) }
                        }
                    }
                }
        }
    }

    private fun leaveConversation() {
        // Bumping the generation here invalidates every in-flight collector and history load from
        // the conversation being left.
        generation++
        stopTyping()
        _uiState.update { it.copy(isStreaming = false) }
        channelJobs.forEach { it.cancel() }
        channelJobs = mutableListOf()
        // The channels are captured and cleared before the async close, so a conversation opened
        // right afterwards cannot have its new channels closed by this call.
        val m = messagesChannel; val c = conversationsChannel
        messagesChannel = null; conversationsChannel = null
        val r = repo ?: return
        scope.launch { r.close(m); r.close(c) }
    }

    /** Adds a message unless one with the same id is already shown. */
    private fun appendMessage(message: Message) =
        _uiState.update { s -> if (s.messages.any { it.id == message.id }) s else s.copy(messages = s.messages + message) }

    private fun patchConversationStatus(id: String, patch: (Conversation) -> Conversation) =
        _uiState.update { s -> s.copy(conversations = s.conversations.map { if (it.id == id) patch(it) else it }) }

    // MARK: Send loop — dispatch by current status

    fun sendText(raw: String, skipSubject: Boolean = false) {
        val trimmed = raw.trim()
        val s = _uiState.value
        val user = s.currentUser ?: return
        val cid = s.activeConversationId ?: return
        // Whitespace-only input is ignored, as is any send while a send or buddy reply is in
        // progress.
        if (trimmed.isEmpty() || s.isSending || s.isStreaming) return
        val r = repo ?: return

        // While a close reason is awaited, the text is stored and the reason prompt is posted. The
        // send is not routed to a lane.
        if (s.isAwaitingCloseReason) {
            _uiState.update { it.copy(isSending = true) }
            scope.launch {
                r.appendMessage(cid, AuthorType.CUSTOMER, trimmed, user.id, isQuickReply = skipSubject)
                r.appendMessage(cid, AuthorType.SYSTEM, "What's the reason for closing? (optional — Send to skip)", user.id, isQuickReply = true)
                _uiState.update { it.copy(isSending = false) }
            }
            return
        }

        _uiState.update { it.copy(isSending = true) }
        val convo = s.activeConversation
        // The state is read before launching, so the lane is chosen from what was shown when Send
        // was pressed.
        val hasAgentReplies = s.hasAgentReplies

        scope.launch {
            // The buddy answers only while AI is enabled and no agent has replied yet.
            val aiSession = convo?.aiEnabled == true && !hasAgentReplies
            if (aiSession) {
                // AI lane — the buddy answers.
                r.appendMessage(cid, AuthorType.CUSTOMER, trimmed, user.id, isQuickReply = skipSubject)
                _uiState.update { it.copy(isSending = false) }
                startBuddyTyping()
                runBuddyReply(cid, trimmed)
                return@launch
            }

            // Human lane
            val aiLane = convo?.aiEnabled == true
            // If AI is still enabled but an agent has replied, the customer message is stored
            // hidden from the customer and a system note is added.
            r.appendMessage(cid, AuthorType.CUSTOMER, trimmed, user.id, visibleToCustomer = !aiLane, isQuickReply = skipSubject)
            if (aiLane) {
                r.appendMessage(cid, AuthorType.SYSTEM, "Customer reply on hold — buddy is drafting a copy suggestion out of band (HANDOFF-ONLY).", user.id, isQuickReply = true)
            }
            when {
                // Only the first matching branch runs. A subject is set only when the conversation
                // has none and the text is not a quick reply.
                !skipSubject && SubjectExtractor.looksLikeSubjectLine(trimmed) && convo != null && convo.subject.isBlank() ->
                    r.patchConversation(cid, """{"subject":${SubjectExtractor.quote(trimmed)}}""")
                SubjectExtractor.ackRequest(trimmed) ->
                    r.appendMessage(cid, AuthorType.SYSTEM, SubjectExtractor.AckReply, user.id, isQuickReply = true)
            }
            _uiState.update { it.copy(isSending = false) }
        }
    }

    /**
     * The finally block clears the streaming and typing flags even when the reply fails or is
     * cancelled.
     */
    private suspend fun runBuddyReply(conversationId: String, text: String) {
        _uiState.update { it.copy(isStreaming = true) }
        try {
            val result = buddy.buddyReply(conversationId, text)
            // An escalate action turns AI off locally, so the next send takes the human lane.
            if (result is BuddyReplyResult.Ok && result.action == "escalate") {
                patchConversationStatus(conversationId) { it.copy(aiEnabled = false, escalated = true) }
            }
        } finally {
            _uiState.update { it.copy(isStreaming = false) }
            stopTyping()
        }
    }

    private fun startBuddyTyping() {
        geminiJob?.cancel()
        _uiState.update { it.copy(isBuddyTyping = true) }
        // The typing indicator clears itself after 2.5 s if the reply hasn't already stopped it.
        geminiJob = scope.launch {
            delay(2500L)
            _uiState.update { it.copy(isBuddyTyping = false) }
        }
    }

    private fun stopTyping() {
        geminiJob?.cancel()
        geminiJob = null
        _uiState.update { it.copy(isBuddyTyping = false) }
    }

    private suspend fun sendTextMessage(
        convId: String,
        user: AppUser,
        text: String,
    ) {
        val repository = repo ?: return
        repository.insertMessage(convId, authorType = "user", authorName = user.name, body = text)?.let {
            appendMessage(it)
        }
        // The text is stored as the CSAT comment even if the message insert returned null.
        val patch = buildJsonObject { put("csat_comment", text) }
        repository.updateConversation(convId, patch)
        patchConversationStatus(convId) { it.copy(csatComment = text) }
        _uiState.update { it.copy(inputValue = "", isSending = false) }
    }

    private suspend fun finishSendText(
        convId: String,
        user: AppUser,
        text: String,
        conv: Conversation?,
        skipSubject: Boolean,
        humanAlreadySpoke: Boolean,
    ) {
        val repository = repo ?: return
        val sent = repository.insertMessage(convId, authorType = "user", authorName = user.name, body = text)
        if (sent != null) {
            appendMessage(sent)
            _uiState.update { it.copy(inputValue = "") }
            // Translation runs in its own coroutine, so sending does not wait for it.
            scope.launch { buddy.translateInbound(sent.id) }
            // Replace the placeholder subject with the start of the first message.
            if (conv != null && conv.subject == "New conversation" && !skipSubject) {
                // A 61-character text becomes its first 60 characters plus "…"; shorter texts are
                // kept whole.
                val subject = if (text.length > 60) text.take(60) + "…" else text
                scope.launch {
                    val patch = buildJsonObject { put("subject", subject) }
                    // The local conversation changes only when the backend reports the patch
                    // applied.
                    if (repository.updateConversation(convId, patch)) {
                        patchConversationStatus(convId) { it.copy(subject = subject) }
                    }
                }
            }
            // Buddy replies only on AI-handled or escalated chats outside wrap-up, before any
            // human has spoken.
            if (conv != null && (conv.aiHandled || conv.escalated) && !conv.wrapUp && !humanAlreadySpoke) {
                startBuddyTyping()
                runBuddyReply(convId, text)
            }
        }
        // Runs even when the insert returned null, so the saving flag is always cleared.
        _uiState.update { it.copy(isSending = false) }
    }

    private data class QueueKey(
        val show: Boolean,
        val queue: String?,
        val createdAt: String?,
        val convId: String?,
        val messageCount: Int,
    )

    companion object
}
