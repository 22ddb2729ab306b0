/*
 * Tracks a time-limited user session on a one-second loop and persists it. start restores saved
 * counters and launches a coroutine that, on each tick, rolls over to a new session once the
 * timeout has passed, recomputes and saves elapsed time, and fires the callback for scheduled
 * in-apps whose time has come. The mutable fields are shared between the loop and the public
 * methods, which are @Synchronized on the tracker. scheduleInApps must run before in-app matching
 * can happen, and stop cancels the loop after saving the last computed session time.
 */
package com.pelveno.core.internal.lifecycle

import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.data.remote.model.iam.displayrules.targeting.InAppWithTime
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.action.event.LogEventUseCase
import com.pelveno.core.lifecycle.SessionHandler
import com.pelveno.core.util.DateTimeUtils
import events.Event
import events.TypedEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SessionTracker(
    private val prefs: SharedPrefs,
    private val filter: LifecycleEventFilter,
    private val logEvent: LogEventUseCase,
    private val scope: CoroutineScope,
    private val clock: () -> Long,
    private val newSessionId: () -> String
) : SessionHandler {

    companion object {
        private const val SESSION_LOOP_DELAY = 1_000L
    }

    private var sessionTime: Long = 0
    private var accumulatedTime: Long = 0
    private var resumedAt: Long = 0
    private var sessionStartTime: Long = 0
    private var onTimeMatch: ((List<InAppMessage>) -> Unit)? = null
    private var sessionJob: Job? = null
    /**
     * The default is 3 hours, or 10,800,000 ms. It is measured from sessionStartTime, not from the
     * last resume, and setSessionTimeout replaces it.
     */
    private var sessionTimeout = 3 * 60 * 60 * 1000L
    private var sessionId: String = ""
    /**
     * Holds the pending in-apps sorted by time, while nextInApps holds only the group that shares
     * the earliest time. Only that group is checked on each tick.
     */
    private var allInApps: MutableList<InAppWithTime> = mutableListOf()
    private var nextInApps: List<InAppWithTime> = emptyList()

    private class InAppTimeComparator : Comparator<InAppWithTime> {
        override fun compare(o1: InAppWithTime, o2: InAppWithTime): Int =
            o1.time.compareTo(o2.time)
    }

    // Compute elapsed session time and notify when an in-app time threshold is reached
    private fun notifyInAppMatches() {
        val now = clock()
        // For example, accumulatedTime 5,000, resumedAt 100,000 and now 103,000 give a sessionTime
        // of 8,000.
        sessionTime = accumulatedTime + (now - resumedAt)
        prefs.saveSessionTime(sessionTime, now)
        val callback = onTimeMatch ?: return
        if (nextInApps.isNotEmpty() && sessionTime >= nextInApps.first().time) {
            // The group is removed even when the callback below does not fire. A threshold that
            // was passed long ago, such as one restored from an earlier run, is dropped silently.
            // buildSessionEvents recomputes nextInApps right after this.
            allInApps.removeAll(nextInApps)
            // Only fire if the threshold was passed within the last loop tick
            if (sessionTime <= nextInApps.first().time + SESSION_LOOP_DELAY) {
                callback.invoke(nextInApps.map { it.inApp })
            }
        }
    }

    // Return only apps whose time equals the first item in the list
    private fun filterByFirstTime(messages: List<InAppWithTime>): List<InAppWithTime> {
        val first = messages.firstOrNull() ?: return emptyList()
        return messages.filter { it.time == first.time }
    }

    // Resume previously saved session state from preferences
    private fun restoreSession() {
        resumedAt = clock()
        accumulatedTime = prefs.getAccumulatedTime()
        sessionTime = accumulatedTime
        sessionId = prefs.getSessionId() ?: ""
        // A stored start time of 0 is treated as unset.
        sessionStartTime = prefs.getSessionStartTime().takeIf { it != 0L }
            ?: prefs.getDefaultSessionStartTime()
        // Every restore counts as a start, and this counter is reported in the next SessionEnd
        // event.
        prefs.setStartCount(prefs.getStartCount() + 1)
    }

    // Create and persist a new session; return optional SessionEnd plus SessionStart events
    private fun startNewSession(): List<TypedEvent> {
        val time = clock()
        // A SessionEnd event is built only when a non-empty previous id is stored. totalTime is
        // given in whole seconds, so a stored start of 0 and a time of 7,200,500 give 7200.
        val endEvent = prefs.getSessionId()?.takeIf { it.isNotEmpty() }?.let { id ->
            Event.sessionEnd(
                id = id,
                zonedDateTime = DateTimeUtils.millisToDate(time),
                totalTime = (time - prefs.getSessionStartTime()).toDuration(DurationUnit.MILLISECONDS)
                    .inWholeSeconds.toInt(),
                startCount = prefs.getStartCount(),
                stopCount = prefs.getStopCount()
            )
        }
        // The counters are cleared only after the end event has read them.
        prefs.apply {
            setStartCount(0)
            setStopCount(0)
        }
        accumulatedTime = 0
        resumedAt = time
        sessionStartTime = time
        sessionId = newSessionId()
        prefs.apply {
            setSessionStartTime(sessionStartTime)
            setSessionId(sessionId)
        }
        return listOfNotNull(
            endEvent,
            Event.sessionStart(
                id = sessionId,
                zonedDateTime = DateTimeUtils.millisToDate(sessionStartTime)
            )
        )
    }

    // Build a list of session events, applying timeout rules and the event filter
    @Synchronized
    private fun buildSessionEvents(): List<Event> {
        // Starting at 0 with the default timeout, a tick at 10,800,001 opens a new session.
        val events = if (clock() - sessionStartTime > sessionTimeout) {
            startNewSession()
        } else {
            emptyList()
        }
        notifyInAppMatches()
        nextInApps = filterByFirstTime(allInApps)
        // Events are filtered by type before being unwrapped to Event.
        return events
            .filter { filter.isEnabled(it.type) }
            .map { it.event }
    }

    override fun getSessionStartTime(): Long = sessionStartTime

    override fun setSessionTimeout(duration: Long) {
        sessionTimeout = duration
    }

    override fun getSessionTime(): Long = sessionTime

    // Register in-apps to be matched once their corresponding time is reached
    @Synchronized
    override fun scheduleInApps(
        messages: MutableList<InAppWithTime>,
        onTimeMatch: (List<InAppMessage>) -> Unit
    ) {
        // An empty list leaves the earlier schedule and callback in place.
        if (messages.isEmpty()) return
        if (messages.size > 1) {
            messages.sortWith(InAppTimeComparator())
        }
        this.onTimeMatch = onTimeMatch
        // The caller's list is kept by reference, so the sort above and the later removeAll change
        // it.
        this.allInApps = messages
        this.nextInApps = filterByFirstTime(messages)
    }

    @Synchronized
    override fun resetSession() {
        prefs.resetSessionState(
            startCount = 0,
            stopCount = 0,
            accumulatedTime = 0
        )
        accumulatedTime = 0
        // Elapsed time is measured from now on, while sessionStartTime and sessionId stay
        // unchanged.
        resumedAt = clock()
        sessionTime = 0
    }

    // Start the ticking session loop and emit session events
    @Synchronized
    override fun start() {
        // A second start while the loop is running is ignored.
        if (sessionJob != null) return
        restoreSession()
        sessionJob = scope.launch {
            while (true) {
                buildSessionEvents().forEach { logEvent(it) }
                delay(SESSION_LOOP_DELAY)
            }
        }
    }

    // Cancel the session loop and persist current accumulated session state
    @Synchronized
    override fun stop() {
        prefs.setStopCount(prefs.getStopCount() + 1)

        // This stores sessionTime from the latest tick. Time elapsed since that tick is not added.
        prefs.setAccumulatedTime(sessionTime)
        prefs.setStoppedAt(clock())

        sessionJob?.cancel()
        sessionJob = null
    }
}
