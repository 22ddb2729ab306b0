package app.dogo.com.dogo_android.library.tricks

import app.dogo.com.dogo_android.tricks.items.TrickKnowledge
import app.dogo.com.dogo_android.tricks.items.TrickStatus
import app.resources.AppColors
import app.resources.ResourceIds

/**
 * Trick status enum for UI display purposes.
 * Maps to the underlying [TrickStatus] and provides colors and string resources.
 */
enum class TrickDisplayStatus(
    val contentColor: Int,
    val backgroundColor: Int,
    val stringRes: Int,
) {
    /**
     * Trick has not been started yet by the user.
     */
    NOT_STARTED(
        contentColor = AppColors.notStartedContent,
        backgroundColor = AppColors.notStartedBackground,
        stringRes = ResourceIds.notStartedLabel,
    ),

    /**
     * User is actively working on the trick.
     */
    IN_PROGRESS(
        contentColor = AppColors.startedContent,
        backgroundColor = AppColors.inProgressBackground,
        stringRes = ResourceIds.inProgressLabel,
    ),

    /**
     * Trick has been mastered by the user.
     */
    COMPLETED(
        contentColor = AppColors.startedContent,
        backgroundColor = AppColors.completedBackground,
        stringRes = ResourceIds.completedLabel,
    ),

    /**
     * Trick has been skipped.
     */
    SKIPPED(
        contentColor = AppColors.skippedContent,
        backgroundColor = AppColors.skippedBackground,
        stringRes = ResourceIds.skippedLabel,
    ),
    /**
     * The semicolon ends the constant list; Kotlin requires it before the companion object.
     */
    ;

    companion object {
        /**
         * Maps the [TrickStatus] of a [TrickKnowledge] to [TrickDisplayStatus] for display purposes.
         *
         * Mapping:
         * - null -> NOT_STARTED
         * - MASTERED -> COMPLETED
         * - SKIPPED -> SKIPPED
         * - IN_PROGRESS -> IN_PROGRESS
         */
        fun fromKnowledge(knowledge: TrickKnowledge?): TrickDisplayStatus =
            when (knowledge?.trickStatus) {
                // Covers both a null knowledge and a knowledge whose trickStatus is null.
                null -> NOT_STARTED
                // There is no else branch, so adding a TrickStatus constant fails compilation here
                // until it is mapped.
                TrickStatus.MASTERED -> COMPLETED
                TrickStatus.SKIPPED -> SKIPPED
                TrickStatus.IN_PROGRESS -> IN_PROGRESS
            }

        /**
         * Maps a [TrickDisplayStatus] to [TrickKnowledge].
         *
         * Mapping:
         * - NOT_STARTED -> null
         * - COMPLETED -> MASTERED
         * - SKIPPED -> SKIPPED
         * - IN_PROGRESS -> IN_PROGRESS
         */
        fun toKnowledge(display: TrickDisplayStatus): TrickKnowledge =
            TrickKnowledge(
                when (display) {
                    // Yields a TrickKnowledge with a null status, never a null TrickKnowledge;
                    // fromKnowledge maps that back to NOT_STARTED, so every constant round-trips.
                    NOT_STARTED -> null
                    COMPLETED -> TrickStatus.MASTERED
                    SKIPPED -> TrickStatus.SKIPPED
                    IN_PROGRESS -> TrickStatus.IN_PROGRESS
                },
            )
    }
}
