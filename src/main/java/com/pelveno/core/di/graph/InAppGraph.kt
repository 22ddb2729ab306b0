/*
 * Builds the in-app message components lazily and shares single instances among them. messageStore
 * is the common state for fetching, showing, triggers and pausing. The cache and its cacheLock are
 * shared between segment checks and shown records, and the presenter doubles as pauseController.
 * Trigger listening starts only when triggers is first built, which here happens when
 * processMessages is built. showInApp reaches the triggers through a lazy, so it is built only on
 * its first use.
 */
package com.pelveno.core.di.graph

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.Dependencies
import com.pelveno.core.di.DependencyGraph
import com.pelveno.core.di.route.InAppRouter
import com.pelveno.core.internal.action.iam.CheckInAppSegmentsAction
import com.pelveno.core.internal.action.iam.FetchInAppMessagesAction
import com.pelveno.core.internal.action.iam.InAppHtmlPreload
import com.pelveno.core.internal.action.iam.InAppMessagesCache
import com.pelveno.core.internal.action.iam.InAppTriggers
import com.pelveno.core.internal.action.iam.LoadInAppHtmlAction
import com.pelveno.core.internal.action.iam.LoadPushInAppHtmlAction
import com.pelveno.core.internal.action.iam.PauseInAppMessagesAction
import com.pelveno.core.internal.action.iam.PreloadIamHtmlAction
import com.pelveno.core.internal.action.iam.ProcessInAppMessagesAction
import com.pelveno.core.internal.action.iam.RecordInAppShownAction
import com.pelveno.core.internal.action.iam.ReportWidgetFailureAction
import com.pelveno.core.internal.action.iam.SetInAppPauseBehaviourAction
import com.pelveno.core.internal.action.iam.ShowInAppAction
import com.pelveno.core.internal.coroutine.SerialQueue
import com.pelveno.core.internal.iam.DisplayRuleEvaluator
import com.pelveno.core.internal.iam.InAppMessageStoreImpl
import com.pelveno.core.internal.iam.InAppPresenter
import kotlinx.coroutines.sync.Mutex

/**
 * Wires in-app messages: fetching and caching, display rules and triggers, the presenter that
 * shows them, pausing, and the router. Each member is built once, on first use.
 */
internal class InAppGraph(
    private val core: CoreDependencies,
    private val infrastructure: Dependencies,
    private val graph: DependencyGraph,
) {
    /** Orders the pause calls the router hands in. */
    val scope by lazy { SerialQueue(core.scope, "InApp", core.logSink) }

    /**
     * One instance, passed as state to fetchMessages, showInApp, triggers, processMessages and
     * both pause actions, so they all see the same messages.
     */
    val messageStore by lazy { InAppMessageStoreImpl() }

    /**
     * Shared by showInApp and triggers, so both judge rules against the same clock.
     */
    private val rules by lazy { DisplayRuleEvaluator(core.clock, core.logSink) }

    /**
     * Backed by inAppMessagesDb and shared by checkSegments, fetchMessages and
     * recordInAppShownAction.
     */
    private val cache by lazy { InAppMessagesCache(infrastructure.database.inAppMessagesDb, core.dispatchers) }

    /** Guards the cached show history, which segment checks and shown records both update. */
    private val cacheLock = Mutex()

    /**
     * Handed only to ShowInAppAction.
     */
    private val showLock = Mutex()

    /**
     * Takes cacheLock so its cache writes do not interleave with recordInAppShownAction's.
     * fetchMessages and showInApp share this instance.
     */
    val checkSegments by lazy {
        CheckInAppSegmentsAction(core.networkClient, cache, core.clock, cacheLock, core.actionTracer)
    }

    /**
     * Reading this also builds checkSegments and messageStore if they do not exist yet.
     */
    val fetchMessages by lazy {
        FetchInAppMessagesAction(
            api = core.networkClient,
            cache = cache,
            prefs = infrastructure.sharedPrefs,
            checkSegments = checkSegments,
            state = messageStore,
            dispatchers = core.dispatchers,
            runner = core.actionTracer,
        )
    }

    /**
     * Private, and consumed only by the presenter.
     */
    private val loadHtml by lazy {
        LoadInAppHtmlAction(infrastructure.fileStorage, infrastructure.database.usersDb, core.dispatchers, core.uuidProvider, core.actionTracer)
    }

    /**
     * Waits on core.coroutineHelper as its init gate before loading.
     */
    private val loadPushHtml by lazy {
        LoadPushInAppHtmlAction(
            api = core.networkClient,
            files = infrastructure.fileStorage,
            environment = core.environment,
            initGate = core.coroutineHelper,
            dispatchers = core.dispatchers,
            newId = core.uuidProvider,
            runner = core.actionTracer,
        )
    }

    /**
     * Also gated on core.coroutineHelper, and consumed only by the presenter.
     */
    private val reportFailure by lazy {
        ReportWidgetFailureAction(core.networkClient, core.coroutineHelper, core.actionTracer)
    }

    /** Shows the messages; it is also the view controls and the pause controller. */
    val inAppController: InAppPresenter by lazy {
        // Its web view is created once, on first access through inAppController, pauseController,
        // showInApp or pauseInAppMessages.
        InAppPresenter(
            screen = core.hostUi.createInAppWebView(),
            loadHtml = loadHtml,
            loadPushHtml = loadPushHtml,
            reportFailure = reportFailure,
            interactions = graph.interactionGraph.interactionRouter,
            remoteLog = core.logger,
            scope = core.scope,
            dispatchers = core.dispatchers,
            newId = core.uuidProvider,
        )
    }

    /**
     * Returns the same presenter, not a second one.
     */
    val pauseController: InAppPresenter get() = inAppController

    /**
     * Serialises shows with showLock and checks both rules and segments before handing a message
     * to the presenter.
     */
    private val showInApp: ShowInAppAction by lazy {
        ShowInAppAction(
            rules = rules,
            state = messageStore,
            checkSegments = checkSegments,
            sessionHandler = infrastructure.lifecycleEvents,
            display = inAppController,
            lock = showLock,
            runner = core.actionTracer,
        )
    }

    /** Starts listening to app events when built. */
    private val triggers: InAppTriggers by lazy {
        // listen() runs at construction, so events are heard only after the first read of
        // triggers. showInApp is passed as a lazy so that building the triggers does not also
        // build ShowInAppAction.
        InAppTriggers(
            eventBus = core.store,
            state = messageStore,
            rules = rules,
            showInApp = lazy { showInApp },
            sink = core.logSink,
            scope = core.scope,
        ).also { it.listen() }
    }

    /**
     * Building this builds triggers, which starts trigger listening.
     */
    val processMessages by lazy {
        ProcessInAppMessagesAction(messageStore, infrastructure.lifecycleEvents, triggers, showInApp, core.actionTracer)
    }

    val pauseInAppMessages by lazy { PauseInAppMessagesAction(messageStore, inAppController, core.actionTracer) }

    val setInAppPauseBehaviour by lazy { SetInAppPauseBehaviourAction(messageStore, core.actionTracer) }

    /**
     * Shares cacheLock with checkSegments because both update the cached show history.
     */
    val recordInAppShownAction by lazy { RecordInAppShownAction(cache, core.clock, cacheLock, core.actionTracer) }

    private val preloadHtml by lazy {
        PreloadIamHtmlAction(core.networkClient, infrastructure.sharedPrefs, infrastructure.fileStorage, core.dispatchers, core.actionTracer)
    }

    /**
     * Runs preloadHtml in core.scope.
     */
    val htmlPreload by lazy { InAppHtmlPreload(preloadHtml, core.scope) }

    /**
     * Receives the whole graph and reaches its members through it.
     */
    val inAppRoute by lazy { InAppRouter(inApp = this) }
}
