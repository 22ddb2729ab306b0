package insightlist

import app.dogo.externalmodel.model.responses.RendatiaInsight
import java.util.Locale

/**
 * The rendatia insight list's screen state.
 */
sealed interface InsightListUiState {
    object Loading : InsightListUiState

    /** [selectedIntervalMinutes] is the current reminder interval, null when none is set. */
    data class Content(
        val insight: RendatiaInsight,
        val selectedIntervalMinutes: Int?,
        val locale: Locale,
    ) : InsightListUiState
}
