/*
 * Two ways to arrange a question's answer options, chosen per question by EvaluationQuestion.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

enum class AnswerLayout {
    HORIZONTAL,
    VERTICAL,
}
