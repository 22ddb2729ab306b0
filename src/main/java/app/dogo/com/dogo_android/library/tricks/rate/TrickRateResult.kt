/*
 * Outcome of rating a trick. Default carries knowledge, streak data, an optional completion ad id
 * and its own reminder flag. NoReminders is a singleton that always reports false and yields no
 * streak or ad screens downstream.
 */
package app.dogo.com.dogo_android.library.tricks.rate

import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.tricks.items.TrickKnowledge

sealed class TrickRateResult {
    data class Default(
        private val knowledge: TrickKnowledge,
        private val shouldShowReminders: Boolean,
        val careStreakCompletedData: CareStreakCompletedData,
        val completionAdId: String?,
    ) : TrickRateResult() {
        override fun shouldShowReminders(): Boolean = shouldShowReminders
    }

    object NoReminders : TrickRateResult() {
        private const val SHOULD_SHOW_REMINDERS = false

        override fun shouldShowReminders(): Boolean = SHOULD_SHOW_REMINDERS
    }

    abstract fun shouldShowReminders(): Boolean
}
