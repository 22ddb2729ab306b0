/*
 * Maps a trick's learning status to the content color, background color and label used to show it,
 * and converts in both directions between these display steps and TrickKnowledge.
 */
package app.dogo.com.dogo_android.library.tricks

import app.dogo.resources.ColorRes
import resources.StringIds
import app.tricks.TrickKnowledge
import app.tricks.TrickStatus

enum class TrickOverviewStep(
    val contentColor: Int,
    val backgroundColor: Int,
    val stringRes: Int,
) {
    NOT_STARTED(
        ColorRes.notStartedContent,
        ColorRes.notStartedBackground,
        StringIds.notStartedLabel,
    ),
    IN_PROGRESS(
        ColorRes.startedContent,
        ColorRes.inProgressBackground,
        StringIds.inProgressLabel,
    ),
    COMPLETED(
        ColorRes.startedContent,
        ColorRes.completedBackground,
        StringIds.completedLabel,
    ),
    SKIPPED(
        ColorRes.skippedContent,
        ColorRes.skippedBackground,
        StringIds.skippedLabel,
    );

    companion object {
        /**
         * A null knowledge object and a knowledge object with a null status both give NOT_STARTED,
         * and MASTERED is shown as COMPLETED.
         */
        fun fromKnowledge(knowledge: TrickKnowledge?): TrickOverviewStep =
            when (knowledge?.trickStatus) {
                null -> NOT_STARTED
                TrickStatus.IN_PROGRESS -> IN_PROGRESS
                TrickStatus.MASTERED -> COMPLETED
                TrickStatus.SKIPPED -> SKIPPED
            }

        /**
         * This is the inverse of fromKnowledge. NOT_STARTED becomes a TrickKnowledge with a null
         * status, so converting any step to knowledge and back returns the same step.
         */
        fun toKnowledge(display: TrickOverviewStep) =
            TrickKnowledge(
                trickStatus =
                    when (display) {
                        NOT_STARTED -> null
                        IN_PROGRESS -> TrickStatus.IN_PROGRESS
                        COMPLETED -> TrickStatus.MASTERED
                        SKIPPED -> TrickStatus.SKIPPED
                    },
            )
    }
}
