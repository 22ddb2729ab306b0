package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.ui.focus.FocusRequester

/**
 * Holds a [FocusRequester] per question id together with the order of the questions.
 */
data class FocusRequesterHolder(
    private val requesterMap: MutableMap<String, FocusRequester>,
    private val questionOrder: List<String>
) {

    /**
     * Creates and stores a requester on first lookup, so repeated calls with the same id return
     * the same instance.
     */
    fun requesterFor(questionId: String): FocusRequester = requesterMap.getOrPut(questionId) { FocusRequester() }

    fun nextRequester(currentQuestionId: String): FocusRequester? {
        val currentIndex = questionOrder.indexOf(currentQuestionId)
        // Null when the id is not in the order or is the last one. With order [a, b, c], "c" gives
        // index 2, and 3 >= 3 returns null.
        if (currentIndex == -1 || currentIndex + 1 >= questionOrder.size) return null
        // Requester of the question that follows the current one
        val nextQuestionId = questionOrder[currentIndex + 1]
        // Goes through requesterFor, so the next question's requester is created here if it has
        // not been requested yet.
        return requesterFor(nextQuestionId)
    }
}
