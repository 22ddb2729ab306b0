/*
 * Rating actions with string tags, converted into a TrickKnowledge status.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import app.dogo.com.dogo_android.tricks.items.TrickKnowledge
import app.dogo.com.dogo_android.tricks.items.TrickStatus

enum class RateAction(
    val tag: String,
) {
    KNOW_IT("know_it"),
    SKIP_IT("skip_it"),
    DONE("done"),
    IN_PROGRESS("in_progress"),
    ;

    companion object {
        /**
         * KNOW_IT and DONE both map to MASTERED, so the result does not show which one was chosen.
         * For example, DONE gives TrickKnowledge(MASTERED).
         */
        fun toTrickKnowledge(rateAction: RateAction): TrickKnowledge =
            TrickKnowledge(
                when (rateAction) {
                    KNOW_IT, DONE -> TrickStatus.MASTERED
                    SKIP_IT -> TrickStatus.SKIPPED
                    IN_PROGRESS -> TrickStatus.IN_PROGRESS
                },
            )
    }
}
