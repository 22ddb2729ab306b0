package app.dogo.com.dogo_android.quizv2.quiz

import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.quizv2.repository.QuizItem

/**
 * Adds quiz rendering to the AdEventListener contract.
 */
interface QuizView : AdEventListener {
    fun showQuizItem(quizItem: QuizItem)

    fun scheduleNextQuestion(delay: Long)
}
