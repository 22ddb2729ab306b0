/*
 * Holds the state for a customer support chat: it picks a user, loads that user's conversations,
 * opens one, and sends messages. The optional Supabase backend and customer session are built from
 * the config. All UI state lives in one `MutableStateFlow` that is exposed read-only and changed
 * only through copy-on-write `update` calls. Opening a conversation starts realtime feeds and a
 * history load that carry the current `generation`. Sending routes the text to a CSAT comment or a
 * normal message, and the normal path may be followed by an AI buddy reply. A separate collector
 * keeps a queue estimate refreshed.
 */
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
    /**
     * Public entry point; it builds the `BuddyApi` from the config's base URL and SDK key.
     */
    constructor(config: DogoSupportConfig) : this(config, BuddyApi(config.apiBaseUrl, config.sdkApiKey))

    /**
     * Non-null only when both `customer` and `idTokenProvider` are set. If only `customer` is set,
     * session mode in `loadUsers` gets a null session and ends with an empty list and
     * `loadFailed`.
     */
    private val sessionSource: CustomerAuth? =
        config.customer?.let { customer ->
            config.idTokenProvider?.let { CustomerAuth(customer, it, buddy) }
        }
    /** Live Supabase repository — null when no credentials (no users/realtime); buddy still works. */
    internal val repo: SupportBackend? = if (config.hasSupabaseCredentials) {
        // Without a session source, the backend gets a lambda that always returns null as its
        // access token.
        SupportBackend(
            config.supabaseUrl,
            config.supabaseAnonKey,
            accessTokenProvider = sessionSource?.let { AccessTokenFunction(it) } ?: { null },
        )
    } else {
        null
    }

    /**
     * `SupervisorJob` keeps one failing child from cancelling its siblings or the scope. Launched
     * work runs on the main dispatcher, so the plain vars below are only touched from one thread
     * if callers also use the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * `configured` is fixed at construction and is false when no backend could be built.
     */
    internal val work = MutableStateFlow(LiveChatState(configured = repo != null))
    val uiState: StateFlow<LiveChatState> = work.asStateFlow()

    /**
     * Bumped by `leaveConversation` and again by `selectConversation`; the value captured at
     * selection is handed to the feed and history jobs.
     */
    internal var generation = 0
    // Whether the configured initial conversation still has to be opened.
    private var hasPendingConversation: Boolean = config.initialConversationId != null
    private var messagesChannel: RealtimeChannel? = null
    private var conversationsChannel: RealtimeChannel? = null
    /**
     * Replaced with a fresh list on each leave, so cancelled jobs are not kept.
     */
    private var channelJobs = mutableListOf<Job>()
    // Keeps the customer session refreshed and re-identified.
    private var sessionJob: Job? = null
    // The queue estimate load (and the new conversation's greeting).
    internal var subscriptionJob: Job? = null
    internal var typingJob: Job? = null

    init {
        // Without a backend nothing is loaded or polled, and no user or conversation can be
        // chosen.
        if (repo != null) {
            loadUsers()
            observeQueueEstimate()
        }
    }

    // MARK: Public API

    fun setInputValue(value: String) = work.update { it.copy(inputValue = value) }
    /**
     * Skips the call while a load is already running, so repeated refreshes do not overlap.
     */
    fun refreshUsers() { if (!work.value.loadingUsers) loadUsers() }
    /**
     * `leaveConversation` does not clear the active id or messages, so they are reset here.
     */
    fun startNewConversation() { leaveConversation(); work.update { it.copy(activeConversationId = null, messages = emptyList()) } }
    fun sendMessage() = sendText(work.value.inputValue)
    fun sendQuickReply(label: String) = sendText(label, skipSubject = true)
    /**
     * Passes `true` as `skipSubject`, so this canned text never becomes the conversation subject.
     */
    fun requestHuman() = sendText("I'd rather go straight to a person", true)

    fun selectUser(userId: String) {
        // Choosing the same user again keeps the open conversation.
        if (userId == work.value.userId) return
        leaveConversation()
        work.update { it.copy(userId = userId, conversations = emptyList(), activeConversationId = null, messages = emptyList()) }
        scope.launch {
            val r = repo
            // A null result from `listConversations` is shown as no conversations.
            val convos = if (r == null) emptyList() else r.listConversations(userId) ?: emptyList()
            // Ignore the result if another user was selected meanwhile.
            if (work.value.userId != userId) return@launch
            work.update { it.copy(conversations = convos) }
            // The pending initial conversation is used up on the first list load, even when it is
            // not in the list.
            if (hasPendingConversation) {
                hasPendingConversation = false
                val pendingId = config.initialConversationId
                if (pendingId != null && convos.any { it.id == pendingId }) selectConversation(pendingId)
            }
        }
    }

    fun selectConversation(conversationId: String) {
        if (conversationId == work.value.activeConversationId) return
        leaveConversation()
        // After `leaveConversation` has already incremented it, this makes a new value again; for
        // example 4 becomes 5 on leave and 6 here.
        val gen = ++generation
        work.update { it.copy(activeConversationId = conversationId, messages = emptyList()) }
        // Without a backend the conversation is marked active but gets no feeds or history.
        val r = repo ?: return
        val messageFeed = r.messageInserts(conversationId)
        val conversationFeed = r.conversationUpdates(conversationId)
        // Kept so `leaveConversation` can detach and close them later.
        messagesChannel = messageFeed.channel
        conversationsChannel = conversationFeed.channel
        channelJobs.add(scope.launch {
            openConversationInsertsJob(messageFeed, gen, this@LiveChatViewModel)
        })
        channelJobs.add(scope.launch {
            conversationUpdatesJob(conversationFeed, gen, this@LiveChatViewModel)
        })
        scope.launch { openConversationJob(r, messageFeed, conversationFeed) }
        // History is merged by id, so messages the realtime feed already delivered are not shown
        // twice.
        scope.launch { conversationLoadJob(r, conversationId, gen, this@LiveChatViewModel) }
    }

    fun createConversation() {
        val s = work.value
        // The flag is set before the launch, so a second call made during creation returns here.
        if (s.currentUser == null || s.savingConversation) return
        val r = repo ?: return
        work.update { it.copy(savingConversation = true) }
        scope.launch { CreateConversationContinuation(r, this@LiveChatViewModel).run() }
    }

    fun endAndRate() {
        val s = work.value
        val user = s.currentUser ?: return
        val cid = s.activeConversationId ?: return
        // Blocked while a send, a buddy reply or a wrap-up answer is in flight; `sending` then
        // guards it until the continuation finishes.
        if (s.sending || s.awaitingBuddyReply || s.wrapUpBusy) return
        val r = repo ?: return
        work.update { it.copy(sending = true) }
        scope.launch { EndConversationContinuation(r, cid, user, this@LiveChatViewModel).run() }
    }

    fun rate(star: Int) {
        val s = work.value
        val cid = s.activeConversationId ?: return
        // A conversation can be rated only once. Any existing csat blocks another submit.
        if (s.savingCsat || s.activeConversation?.csat != null) return
        val r = repo ?: return
        // `savingCsat` is cleared only after `rateJob` returns.
        work.update { it.copy(savingCsat = true) }
        scope.launch {
            rateJob(r, cid, star, this@LiveChatViewModel)
            work.update { it.copy(savingCsat = false) }
        }
    }

    fun answerWrapUp(hasMore: Boolean) {
        val s = work.value
        val user = s.currentUser ?: return
        val cid = s.activeConversationId ?: return
        // `wrapUpBusy` blocks a second answer while one is being saved.
        if (s.wrapUpBusy) return
        val r = repo ?: return
        work.update { it.copy(wrapUpBusy = true) }
        scope.launch { AnswerWrapUpContinuation(r, cid, user, hasMore, this@LiveChatViewModel).run() }
    }

    /**
     * Closing the clients and then cancelling the scope run in one coroutine, so `scope.cancel()`
     * comes only after both closes have finished.
     */
    fun dispose() {
        subscriptionJob?.cancel()
        leaveConversation()
        scope.launch {
            repo?.close()
            buddy.close()
            scope.cancel()
        }
    }

    // MARK: Identity

    /**
     * Keeps the customer session alive: refreshes it shortly before it expires and hands the new
     * token to realtime.
     */
    private fun observeSession(session: CustomerSession) {
        val source = sessionSource ?: return
        // Only one refresher runs; a newer session replaces the older one's job.
        sessionJob?.cancel()
        sessionJob = scope.launch { KeepSessionFreshContinuation(session, source, this@LiveChatViewModel).run() }
    }

    // MARK: Users / conversations

    private fun loadUsers() = scope.launch {
        val r = repo ?: return@launch
        // Both flags are reset at the start, so a retry clears an earlier failure.
        work.update { it.copy(loadingUsers = true, loadFailed = false) }

        // Three modes: the signed-in customer, a single seeded `config.userId`, or the full user
        // list for the persona picker.
        val list: List<AppUser> = if (config.customer != null) {
            // Session mode — the server resolves identity; chat about the signed-in user.
            val session = sessionSource?.refreshSession()
            // The refresher starts only when the refresh returned a session.
            if (session != null) observeSession(session)
            listOfNotNull(session?.user)
        } else if (!config.showPersonaPicker && config.userId != null) {
            // Sessionless: seed from `config.userId`.
            listOfNotNull(r.getUser(config.userId))
        } else {
            r.listUsers()
        }
        // An empty result, from any mode, counts as a failed load.
        work.update { it.copy(loadingUsers = false, loadFailed = list.isEmpty(), users = list) }
        // Prefers `config.userId` and falls back to the first user; with users [a, b], id "b"
        // picks b, while id "z" picks a.
        val startId = list.firstOrNull { it.id == config.userId }?.id ?: list.firstOrNull()?.id
        // Does not override a user that was already selected before the load finished.
        if (startId != null && work.value.userId == null) selectUser(startId)
    }

    /**
     * `distinctUntilChanged` compares `QueueKey` values, so state changes that leave the key equal
     * do not restart the fetch.
     */
    private fun observeQueueEstimate() {
        // Each key change cancels the previous fetch and poll (ChatStateCollector).
        scope.launch { QueueEstimateFlow(work).distinctUntilChanged().collect(ChatStateCollector(this@LiveChatViewModel)) }
    }

    private fun leaveConversation() {
        // Bumping here marks work for the old conversation as stale even when no new one is
        // opened.
        generation++
        stopTyping()
        work.update { it.copy(awaitingBuddyReply = false) }
        channelJobs.forEach { it.cancel() }
        channelJobs = mutableListOf()
        val m = messagesChannel; val c = conversationsChannel
        // The fields are cleared right away so a following `selectConversation` can store new
        // channels while the old ones close in the background.
        messagesChannel = null; conversationsChannel = null
        val r = repo ?: return
        scope.launch { CloseThreadContinuation(m, c, r).run() }
    }

    /** Adds a message unless one with the same id is already shown. */
    internal fun appendMessage(message: Message) =
        work.update { s -> if (s.messages.any { it.id == message.id }) s else s.copy(messages = s.messages + message) }

    /**
     * Only the matching entry in `conversations` is replaced; an id that is not listed changes
     * nothing.
     */
    internal fun patchConversationStatus(id: String, patch: (Conversation) -> Conversation) =
        work.update { s -> s.copy(conversations = s.conversations.map { if (it.id == id) patch(it) else it }) }

    internal fun clearInput() = work.update { it.copy(inputValue = "") }

    /** Suggested replies come from the last message, so nothing is held to clear. */
    internal fun clearSuggestions() {}

    /** Reloads the current user's conversation list. */
    internal fun refreshConversations() {
        val uid = work.value.userId ?: return
        val r = repo ?: return
        scope.launch {
            val convos = r.listConversations(uid)
            // The result is dropped if another user was selected while it loaded.
            if (work.value.userId == uid) work.update { it.copy(conversations = convos) }
        }
    }

    /** Posts a system note to the conversation and shows it. */
    internal suspend fun postSystemMessage(conversationId: String, text: String) {
        // Appends only when the insert returned a message; with no backend nothing happens.
        repo?.insertMessage(conversationId, "system", "System", text)?.let { appendMessage(it) }
    }

    // MARK: Send loop — dispatch by current status

    fun sendText(raw: String, skipSubject: Boolean = false) {
        // Leading and trailing whitespace is removed, so "  hi  " is sent as "hi" and "   " is
        // ignored.
        val trimmed = raw.trim()
        val s = work.value
        val user = s.currentUser ?: return
        val cid = s.activeConversationId ?: return
        if (trimmed.isEmpty() || s.sending || s.awaitingBuddyReply) return
        if (repo == null) return
        // Set before launching, so a second send is rejected; both send paths clear it when they
        // finish.
        work.update { it.copy(sending = true) }

        // While a close reason is awaited, the text is stored as the CSAT comment.
        if (s.needsCloseReason) {
            scope.launch { sendTextMessage(cid, user, trimmed) }
            return
        }
        // Captured now, so the buddy decision uses the state at the moment of sending.
        val convo = s.activeConversation
        val humanAlreadySpoke = s.hasHumanAgentMessage
        scope.launch { finishSendText(cid, user, trimmed, convo, skipSubject, humanAlreadySpoke) }
    }

    internal suspend fun runBuddyReply(conversationId: String, text: String) {
        // While this is true, `sendText` and `endAndRate` return early.
        work.update { it.copy(awaitingBuddyReply = true) }
        try {
            val result = buddy.buddyReply(conversationId, text)
            // An escalate action moves the local conversation from AI handling to escalated.
            if (result is BuddyReplyResult.Ok && result.action == "escalate") {
                patchConversationStatus(conversationId) { it.copy(aiHandled = false, escalated = true) }
            }
        } finally {
            work.update { it.copy(awaitingBuddyReply = false) }
            stopTyping()
        }
    }

    /**
     * Cancelling the old timer restarts the 2.5 s window, after which the indicator turns itself
     * off.
     */
    private fun startBuddyTyping() {
        typingJob?.cancel()
        work.update { it.copy(buddyTyping = true) }
        typingJob = scope.launch {
            delay(2500L)
            work.update { it.copy(buddyTyping = false) }
        }
    }

    internal fun stopTyping() {
        typingJob?.cancel()
        typingJob = null
        work.update { it.copy(buddyTyping = false) }
    }

    /**
     * The comment is stored both as a visible user message and as the conversation's
     * `csat_comment`. The local copy is patched whatever the update returns.
     */
    private suspend fun sendTextMessage(
        convId: String,
        user: AppUser,
        text: String,
    ) {
        val repository = repo ?: return
        repository.insertMessage(convId, authorType = "user", authorName = user.name, body = text)?.let {
            appendMessage(it)
        }
        val patch = buildJsonObject { put("csat_comment", text) }
        repository.updateConversation(convId, patch)
        patchConversationStatus(convId) { it.copy(csatComment = text) }
        // Clears the input and ends the `sending` guard set in `sendText`.
        work.update { it.copy(inputValue = "", sending = false) }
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
        // If the insert fails, the input is kept and only `sending` is reset.
        if (sent != null) {
            appendMessage(sent)
            work.update { it.copy(inputValue = "") }
            // Translation runs in its own coroutine so it does not delay the reply.
            scope.launch { buddy.translateInbound(sent.id) }
            // Replace the placeholder subject with the start of the first message.
            if (conv != null && conv.subject == "New conversation" && !skipSubject) {
                // A 75-character text becomes its first 60 characters plus "…", 61 in all; a text
                // of 60 characters or fewer is kept as it is.
                val subject = if (text.length > 60) text.take(60) + "…" else text
                scope.launch {
                    val patch = buildJsonObject { put("subject", subject) }
                    // The local subject changes only when the server update succeeds.
                    if (repository.updateConversation(convId, patch)) {
                        patchConversationStatus(convId) { it.copy(subject = subject) }
                    }
                }
            }
            // The buddy answers only conversations that are AI-handled or escalated, not in
            // wrap-up, and where no human agent has spoken yet.
            if (conv != null && (conv.aiHandled || conv.escalated) && !conv.wrapUp && !humanAlreadySpoke) {
                startBuddyTyping()
                // This suspends, so `sending` stays true until the buddy reply is done.
                runBuddyReply(convId, text)
            }
        }
        work.update { it.copy(sending = false) }
    }

    /**
     * Data-class equality on these fields decides when the queue estimate is fetched again.
     */
    internal data class QueueKey(
        val canRequest: Boolean,
        val queue: String?,
        val createdAt: String?,
        val conversationId: String?,
        val messageCount: Int,
    )

    companion object
}

/** Loads the queue estimate for [key], then refreshes it every 5 minutes (300 000 ms). */
internal suspend fun loadQueueEstimate(viewModel: LiveChatViewModel, key: LiveChatViewModel.QueueKey) {
    // Loops until the collecting coroutine is cancelled; `delay` is where the cancellation takes
    // effect.
    while (true) {
        QueueEstimateContinuation(viewModel, key).run()
        delay(5 * 60 * 1000L)
    }
}
