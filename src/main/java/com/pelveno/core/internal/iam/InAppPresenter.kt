/*
 * Shows one in-app message at a time in a web screen, taken from display rules through invoke or
 * from a push interaction through onInteraction. Each message is wrapped in an InAppState whose
 * HTML is fetched in a coroutine and passed to the screen. JavaScript events from the screen then
 * drive widget setup, clicks, closing and failure. Most mutable state is read and written in
 * coroutines on dispatchers.main, so outside callbacks go through runOnMain first. Display is held
 * back by a pause, where closeable in-apps follow pauseBehaviour, and by an unresumed view, which
 * defers display until start; finishing an in-app always tears down the screen and then retries
 * the queued display-rule message.
 */
package com.pelveno.core.internal.iam

import com.google.gson.Gson
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.features.iam.IamJsEvent
import com.pelveno.core.features.iam.IamJsEventType
import com.pelveno.core.features.iam.IamJsPayload
import com.pelveno.core.features.iam.IamJsRawEvent
import com.pelveno.core.features.iam.InAppPauseBehaviour
import com.pelveno.core.internal.action.iam.InAppDisplay
import com.pelveno.core.internal.action.iam.InAppJsEventHandler
import com.pelveno.core.internal.action.iam.InAppRenderer
import com.pelveno.core.internal.action.iam.InteractionHandler
import com.pelveno.core.internal.action.iam.ShowInAppStep
import com.pelveno.core.internal.action.interaction.InAppActionHandler
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.log.ReportingLogger
import com.pelveno.core.view.iam.InAppViewControls
import inappmessage.CloseAction
import inappmessage.CloseData
import inappmessage.ErrorData
import inappmessage.InAppData
import inappmessage.InAppListener
import inappmessage.MessageSource
import inapphtml.InAppHtml
import inappinteraction.ActionPayload
import inappinteraction.InAppInteraction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * newId supplies the ids of recorded interactions; init registers this presenter as the screen's
 * event listener.
 */
internal class InAppPresenter(
    private val screen: InAppWebView,
    private val loadHtml: InAppRenderer,
    private val loadPushHtml: InteractionHandler,
    private val reportFailure: InAppJsEventHandler,
    private val interactions: InAppActionHandler,
    private val remoteLog: ReportingLogger,
    private val scope: CoroutineScope,
    private val dispatchers: Dispatchers,
    private val newId: () -> String,
) : InAppViewControls, InAppDisplay, InAppWebEventListener {

    /**
     * Holds the result of the last readiness check and is cleared on release.
     */
    @Volatile private var webActive = false
    @Volatile private var lifecycleListener: InAppListener? = null

    /**
     * True between start and pause; while false, display-rule messages wait in pendingMessage and
     * set-up in-apps wait in deferredInApp.
     */
    private var isResumed = false
    /**
     * Holds only one message: a newer display call while not resumed replaces it. releaseInApp
     * does not clear it, so each finish retries it.
     */
    private var pendingMessage: InAppMessage? = null

    // currentInApp is loading or showing; closingInApp keeps the last closed in-app so that
    // late click events from its widget are still handled; pendingInApp waits for the pause
    // to end; deferredInApp waits for the app to be resumed.
    private var currentInApp: InAppState? = null
    /**
     * Cleared when another in-app is displayed or when its first late click or open-url event is
     * handled, so at most one late click reaches it.
     */
    private var closingInApp: InAppState? = null
    private var pendingInApp: InAppState? = null
    private var deferredInApp: InAppState? = null

    // ── In-app flow ─────────────────────────────────────────────────────────

    private fun beginLoading(inApp: InAppState) {
        // Set before the fetch starts, so invoke and presentPendingMessage treat the slot as busy
        // during loading.
        currentInApp = inApp
        // LAZY start lets inApp.loading be assigned before the body runs; a failure inside the
        // body calls releaseInApp, which reads that lateinit field.
        val loadingJob = scope.launch(dispatchers.main, start = CoroutineStart.LAZY) {
            notifyLifecycle("beforeDisplay") { it.onBeforeDisplay(inApp.toDisplayData()) }
            val loaded = inApp.fetchHtml().getOrNull()
            // A failed fetch or a rejected loadHtml ends the in-app at once, which also frees the
            // slot for the pending message.
            if (loaded == null || !applyHtml(inApp, loaded)) {
                finishInApp(inApp)
            }
        }
        inApp.loading = loadingJob
        loadingJob.start()
    }

    private fun closeWithAction(inApp: InAppState, action: CloseAction) {
        val data = CloseData(inApp.source, inApp.messageInstanceId, action)
        notifyLifecycle("beforeClose") { it.onDismissed(data) }
        // Set before teardown so that click events still arriving from the closed widget are
        // routed through handleInteraction.
        closingInApp = inApp
        finishInApp(inApp)
        notifyLifecycle("afterClose") { it.onCloseClicked(data) }
    }

    private fun applyHtml(inApp: InAppState, html: InAppHtml): Boolean {
        // Recorded before loading so that events carrying this html id match this in-app in
        // onEvent and runOnInAppWithId.
        inApp.htmlId = html.id
        return screen.loadHtml(html)
    }

    private fun handleClickEvent(inApp: InAppState, event: IamJsEvent) {
        dispatchInteraction(inApp, event)
        val payload = event.payload ?: return
        // The URL is opened only when there is no non-empty customData or when screen.handleData
        // returns false.
        if (!sendCustomEvent(inApp, payload)) openUrl(payload.url)
    }

    private fun deferPresentation(inApp: InAppState) {
        // SKIP_IN_APPS drops the in-app; otherwise it is parked until setPaused(false), replacing
        // any in-app parked earlier.
        if (pauseBehaviour == InAppPauseBehaviour.SKIP_IN_APPS) {
            finishInApp(inApp)
        } else {
            pendingInApp = inApp
        }
    }

    private fun notifyLifecycle(callbackName: String, event: (InAppListener) -> Unit) {
        val listener = lifecycleListener ?: return
        // A throwing listener is logged by exception class only and never interrupts the in-app
        // flow.
        runCatching { event(listener) }.onFailure {
            remoteLog.error("In-app lifecycle callback $callbackName failed: ${it.javaClass.name}")
        }
    }

    // ── View lifecycle ──────────────────────────────────────────────────────

    override fun start() {
        runOnMain {
            isResumed = true
            // An in-app that finished setup while unresumed is shown first; it stays currentInApp,
            // so the queued message keeps waiting.
            deferredInApp?.let { deferred ->
                deferredInApp = null
                displayInApp(deferred)
            }
            presentPendingMessage()
        }
    }

    override fun pause() {
        runOnMain {
            isResumed = false
            // Cancels only the readiness polling job; the HTML fetch keeps running.
            cancelLoading()
        }
    }

    // ── Display-rule entry ──────────────────────────────────────────────────

    override suspend operator fun invoke(message: InAppMessage): ShowInAppStep {
        return withContext(dispatchers.main) {
            // Any in-app in the slot, including one parked or deferred, makes the message SKIPPED.
            if (currentInApp != null) return@withContext ShowInAppStep.SKIPPED

            if (!isResumed) {
                // Replaces any message queued earlier.
                pendingMessage = message
                return@withContext ShowInAppStep.WAITING_FOR_APP
            }

            beginLoading(RuleInApp(message))
            ShowInAppStep.LOADING
        }
    }

    private fun presentPendingMessage() {
        val message = pendingMessage ?: return
        // Stays queued until the view is resumed and the slot is free.
        if (!isResumed || currentInApp != null) return
        pendingMessage = null
        beginLoading(RuleInApp(message))
    }

    private fun handleInteraction(htmlId: String, message: String?) {
        val closing = closingInApp ?: return
        if (closing.htmlId != htmlId) return
        val event = parseJsEvent(message) ?: return
        // Other event types are ignored and leave closingInApp set.
        if (event.type != IamJsEventType.CLICK && event.type != IamJsEventType.OPEN_URL) return
        closingInApp = null

        // With no new in-app, the click is fully handled, including custom data or URL; otherwise
        // only the interaction is dispatched, so the screen now showing another in-app is not
        // navigated.
        if (currentInApp == null) {
            handleClickEvent(closing, event)
        } else {
            dispatchInteraction(closing, event)
        }
    }

    private fun runOnCurrentInApp(block: (InAppState) -> Unit) {
        runOnMain { currentInApp?.let(block) }
    }

    /**
     * Events whose html id does not match the current in-app are dropped.
     */
    private fun runOnInAppWithId(htmlId: String, block: (InAppState) -> Unit) {
        runOnCurrentInApp { inApp ->
            if (inApp.htmlId == htmlId) block(inApp)
        }
    }

    private fun runOnMain(block: () -> Unit) {
        scope.launch(dispatchers.main) { block() }
    }

    /**
     * A click or open-url event always closes the in-app after it is handled.
     */
    private fun handleClickAndFinish(inApp: InAppState, event: IamJsEvent) {
        handleClickEvent(inApp, event)
        finishInApp(inApp)
    }

    private fun handleWidgetInitSuccess(inApp: InAppState, payload: IamJsPayload?) {
        applyContentHeight(payload?.contentHeight)
        when {
            // Only in-apps with isCloseable true, which here means push in-apps, are held by a
            // pause; display-rule in-apps ignore it.
            inApp.isCloseable && isPaused -> deferPresentation(inApp)
            else -> showOrDefer(inApp)
        }
    }

    private fun handleWidgetMessage(inApp: InAppState, message: String?) {
        val event = parseJsEvent(message) ?: return
        when (event.type) {
            IamJsEventType.WIDGET_INIT_SUCCESS -> {
                handleWidgetInitSuccess(inApp, event.payload)
            }

            IamJsEventType.WIDGET_INIT_FAILED,
            IamJsEventType.WIDGET_RUNTIME_ERROR -> handleWidgetFailure(inApp, event)

            IamJsEventType.CLICK, IamJsEventType.OPEN_URL -> handleClickAndFinish(inApp, event)
            IamJsEventType.CLOSE_WIDGET -> closeWithAction(inApp, CloseAction.CLOSE_BUTTON)
            else -> Unit
        }
    }

    private fun handleWidgetFailure(inApp: InAppState, event: IamJsEvent) {
        notifyLifecycle("onError") {
            it.onError(ErrorData(inApp.source, inApp.messageInstanceId, "Failed to load In-App message."))
        }
        val tenantId = inApp.reasonId
        // reasonId is the interactionId, or else the messageInstanceId; the report runs in its own
        // coroutine.
        scope.launch { reportFailure(tenantId, event) }
        // Records a failure only for display-rule in-apps; push in-apps do nothing here.
        inApp.reportLoadFailure(event.payload?.reason)
        finishInApp(inApp)
    }

    private fun openUrl(url: String?) {
        if (!url.isNullOrBlank()) screen.loadUrl(url)
    }

    private fun checkScreenReady(inApp: InAppState): Boolean {
        val isLoaded = screen.isLoaded()
        webActive = isLoaded
        if (isLoaded) inApp.screenReady = true
        return isLoaded
    }

    /**
     * Replaces any earlier polling job.
     */
    private fun presentWhenReady(inApp: InAppState) {
        cancelLoading()
        loadingJob = scope.launch(dispatchers.main) {
            // Up to 150 checks 200 ms apart, about 30 s; polling stops at the first check where
            // the screen is active and loaded.
            repeat(CLOSE_BUTTON_TIMEOUT_CHECKS) {
                if (screen.isActive() && checkScreenReady(inApp)) return@launch
                delay(CLOSE_BUTTON_TIMEOUT_MS)
            }
            if (!inApp.screenReady) {
                // If the screen was never ready in that window, the in-app is closed as DISMISSED.
                closeWithAction(inApp, CloseAction.DISMISSED)
            }
        }
    }

    private fun parseJsEvent(message: String?): IamJsEvent? {
        val rawEvent = runCatching {
            val json = message ?: ""
            // A null, blank or malformed message gives null.
            if (json.isBlank()) null else Gson().fromJson(json, IamJsRawEvent::class.java)
        }.getOrNull() ?: return null
        // Types match enum names exactly, so an unknown or differently cased type is ignored.
        val type = IamJsEventType.values().firstOrNull { it.name == rawEvent.type } ?: return null
        return IamJsEvent(type, rawEvent.payload)
    }

    private fun sendCustomEvent(inApp: InAppState, payload: IamJsPayload): Boolean {
        val data = payload.customData
            ?.takeIf { it.isNotEmpty() }
            ?.let { customData ->
                buildMap<String, String> {
                    payload.url?.let { put("url", it) }
                    put("inapp_source", inApp.source.name)
                    put("inapp_id", inApp.messageId)
                    // Added last, so customData keys named url, inapp_source or inapp_id override
                    // the values above.
                    putAll(customData)
                }
            } ?: return false

        return screen.handleData(data)
    }

    // ── Teardown ────────────────────────────────────────────────────────────

    private var loadingJob: Job? = null
    private var isPaused = false
    private var pauseBehaviour = InAppPauseBehaviour.POSTPONE_IN_APPS

    init {
        screen.setEventListener(this)
    }

    private fun cancelLoading() {
        loadingJob?.cancel()
    }

    private fun displayInApp(inApp: InAppState) {
        // Late events from the previous widget are no longer routed once a new in-app is
        // displayed.
        closingInApp = null
        inApp.displaying = true
        presentWhenReady(inApp)
        notifyLifecycle("onDisplay") { it.onImpression(inApp.toDisplayData()) }
        // For display-rule in-apps this sets interactionId, so their later clicks can be
        // dispatched.
        inApp.reportShown()
    }

    private fun showOrDefer(inApp: InAppState) {
        if (!isResumed) deferredInApp = inApp else displayInApp(inApp)
    }

    private fun dispatchInteraction(inApp: InAppState, event: IamJsEvent) {
        // Nothing is dispatched until an interactionId exists, which for display-rule in-apps
        // means after reportShown.
        val interactionId = inApp.interactionId ?: return
        val payload = event.payload
        interactions.dispatch(
            interactionId = interactionId,
            action = ActionPayload(
                type = event.type.name,
                targetComponentId = payload?.targetComponentId,
                url = payload?.url,
            ),
            forcePush = true,
        )
    }

    // Keeps only the digits of the reported height, e.g. "320px" -> 320.
    private fun applyContentHeight(contentHeight: String?) {
        if (contentHeight == null) return
        // Keeps only the digits, e.g. "1,024px" -> 1024; a value with no digits leaves the height
        // unchanged.
        contentHeight.filter { it.isDigit() }.toIntOrNull()?.let { screen.setHeightDp(it) }
    }

    private fun releaseInApp(inApp: InAppState) {
        // Cancels both the fetch and the polling, then clears every slot except pendingMessage.
        inApp.loading.cancel()
        cancelLoading()
        currentInApp = null
        pendingInApp = null
        deferredInApp = null
        webActive = false
        screen.destroy()
    }

    private fun finishInApp(inApp: InAppState) {
        releaseInApp(inApp)
        presentPendingMessage()
    }

    override fun onHtmlAction(htmlId: String) {
        runOnInAppWithId(htmlId) { inApp ->
            closeWithAction(inApp, CloseAction.DISMISSED)
        }
    }

    // ── Push interaction ────────────────────────────────────────────────────

    override fun onInteraction(interactionId: String) {
        runOnMain {
            // A push interaction replaces any current in-app without close callbacks, unless
            // paused under SKIP_IN_APPS.
            if (isPaused && pauseBehaviour == InAppPauseBehaviour.SKIP_IN_APPS) return@runOnMain
            currentInApp?.let { releaseInApp(it) }
            beginLoading(PushInApp(interactionId))
        }
    }

    // ── Pause state and web events ──────────────────────────────────────────

    override fun setPaused(paused: Boolean) {
        runOnMain {
            isPaused = paused
            if (paused) return@runOnMain
            // On unpause, a parked in-app is shown, or deferred if the view is not resumed.
            val inApp = pendingInApp ?: return@runOnMain
            pendingInApp = null
            showOrDefer(inApp)
        }
    }

    fun updatePauseBehaviour(behaviour: InAppPauseBehaviour) {
        runOnMain {
            pauseBehaviour = behaviour
            // Switching to SKIP_IN_APPS drops a parked in-app at once; other behaviours keep it
            // parked.
            pendingInApp?.takeIf {
                behaviour == InAppPauseBehaviour.SKIP_IN_APPS
            }?.let(::finishInApp)
        }
    }

    override fun onEvent(htmlId: String, message: String?) {
        runOnMain {
            // Events from the current widget drive it; all others are checked as late clicks from
            // the last closed one.
            val inApp = currentInApp?.takeIf { it.htmlId == htmlId }
            if (inApp != null) {
                handleWidgetMessage(inApp, message)
            } else {
                handleInteraction(htmlId, message)
            }
        }
    }

    override fun onPageLoaded() {
        runOnMain {
            screen.load()
        }
    }

    override fun onClosed() {
        // Restarts readiness polling for a displayed in-app, so it is dismissed if the screen is
        // not ready within the window.
        runOnCurrentInApp { inApp ->
            if (inApp.displaying) presentWhenReady(inApp)
        }
    }

    companion object {
        /**
         * 150 checks × 200 ms gives a 30 s readiness window.
         */
        private const val CLOSE_BUTTON_TIMEOUT_CHECKS = 150
        private const val CLOSE_BUTTON_TIMEOUT_MS = 200L
    }

    // ── Message-instance state ──────────────────────────────────────────────

    private abstract class InAppState {
        abstract val source: MessageSource
        abstract val messageId: String
        abstract val messageInstanceId: String
        abstract val isCloseable: Boolean
        abstract suspend fun fetchHtml(): Result<InAppHtml>
        abstract fun reportLoadFailure(reason: String?)
        abstract fun reportShown()

        /**
         * Assigned by beginLoading before its job starts and cancelled by releaseInApp.
         */
        lateinit var loading: Job
        var htmlId: String? = null
        var displaying = false
        var screenReady = false
        /**
         * Set at construction for push in-apps and by reportShown for display-rule in-apps.
         */
        var interactionId: String? = null

        fun toDisplayData(): InAppData =
            InAppData(source = source, id = messageInstanceId)

        val reasonId: String
            get() = interactionId ?: messageInstanceId
    }

    private inner class RuleInApp(
        private val message: InAppMessage,
    ) : InAppState() {
        /**
         * Never held by a pause in handleWidgetInitSuccess.
         */
        override val isCloseable: Boolean = false
        override val source = MessageSource.DISPLAY_RULES
        override val messageInstanceId: String = message.messageInstanceId.toString()
        override val messageId: String = message.messageId.toString()

        override suspend fun fetchHtml(): Result<InAppHtml> = loadHtml.show(message)

        override fun reportLoadFailure(reason: String?) {
            interactions.recordInteraction(
                interaction = InAppInteraction.failure(
                    id = newId(),
                    messageInstanceId = message.messageInstanceId,
                    reason = reason,
                ),
            )
        }

        override fun reportShown() {
            interactions.showMessage(message)
            // The id recorded as shown becomes interactionId, so later clicks are dispatched
            // against this shown interaction.
            val shownId = newId()
            interactionId = shownId
            interactions.recordInteraction(
                interaction = InAppInteraction.showMessage(
                    id = shownId,
                    messageInstanceId = message.messageInstanceId,
                ),
            )
        }
    }

    /**
     * Source id, message id, instance id and interactionId are all the push interaction id.
     */
    private inner class PushInApp(pushInteractionId: String) : InAppState() {
        override val source = MessageSource.PUSH_NOTIFICATION
        override val messageId = pushInteractionId
        override val messageInstanceId = pushInteractionId
        override val isCloseable = true

        init {
            interactionId = pushInteractionId
        }

        override suspend fun fetchHtml(): Result<InAppHtml> =
            loadPushHtml.handleInteraction(messageInstanceId)

        /**
         * Push in-apps record nothing on failure or display.
         */
        override fun reportLoadFailure(reason: String?) = Unit
        override fun reportShown() = Unit
    }
}
