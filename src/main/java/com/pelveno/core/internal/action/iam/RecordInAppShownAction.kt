package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.displayrules.frequency.FrequencyRule
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.internal.action.trace.ActionRunner
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Counting the show and saving it both happen under `lock`, so the two steps run together.
internal class RecordInAppShownAction(
    private val cache: InAppMessagesCache,
    private val clock: () -> Long,
    private val lock: Mutex,
    private val runner: ActionRunner,
) {

    suspend operator fun invoke(message: InAppMessage): Result<Unit> =
        runner.run("RecordInAppShown") {
            recordValues("messageId" to message.messageId)

            // Without the lock, two concurrent shows could read the same showCount and lose an
            // increment.
            lock.withLock {
                step("count show in in-app message", { "count=$it" }) { recordShow(message) }
                step("save show history to local database") { cache.update(listOf(message)) }
            }
        }

    /**
     * Increments the show count, restarting it at 1 once the longest frequency-rule
     * interval has elapsed since the last show, and stamps the show time.
     * Returns the new show count.
     */
    private fun recordShow(message: InAppMessage): Long {
        val now = clock()
        // Mutates the message in place; the save step persists this same object.
        message.showCount = if (isIntervalElapsed(message, now)) 1 else message.showCount + 1
        message.lastShowTime = now
        return message.showCount
    }

    /**
     * True when more time has passed since the last show than the longest
     * times-per-time-unit frequency rule covers.
     */
    private fun isIntervalElapsed(
        message: InAppMessage,
        now: Long
    ): Boolean {
        // Without frequency rules the count never resets.
        val predicates = message.displayRules.frequency?.predicates ?: return false
        val longestInterval = predicates
            .filterIsInstance<FrequencyRule.TimesPerTimeUnit>()
            .maxOfOrNull { it.timeUnit.toMillis(1) }
        val lastShown = message.lastShowTime
        // A first show (no lastShowTime) never resets. Strictly greater: with a one-hour longest
        // rule, a show exactly 3,600,000 ms later still increments.
        return longestInterval != null && lastShown != null && now - lastShown > longestInterval
    }
}
