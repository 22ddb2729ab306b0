/*
 * Callbacks that an evaluation UI raises for answers, note edits, navigation, retry, skip,
 * dismiss, article opens and favorites.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose

import evaluation.HelpfulnessAnswer
import evaluation.TriedAnswer

interface EvaluationListener {
    fun onAnswerSelected(answer: HelpfulnessAnswer)

    /**
     * Partner answers use TriedAnswer, while the main question uses HelpfulnessAnswer.
     */
    fun onPartnerAnswerSelected(answer: TriedAnswer)

    fun onNext()

    fun onNoteChanged(newValue: String)

    fun onDismiss()

    fun onContinue()

    fun onSkip()

    fun onRetry()

    fun onArticleOpened(articleId: String)

    /** The favorite action was tapped; [onFavoriteToggled] follows once its animation ends. */
    fun onFavoriteClick()

    fun onFavoriteToggled()
}
