package app.dogo.com.dogo_android.quizv2.quiz

import app.dogo.com.dogo_android.ads.AdsView
import app.dogo.com.dogo_android.quizv2.repository.QuizItem

/**
 * Adds quiz rendering to the AdsView contract.
 */
interface QuizView : AdsView {
    fun showQuizItem(quizItem: QuizItem)

    fun scheduleNextQuestion(delay: Long)
}
