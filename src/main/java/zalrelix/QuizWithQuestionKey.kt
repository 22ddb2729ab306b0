/*
 * Value key pairing a quiz id with a question id; its printed text drops the Key suffix.
 */
package zalrelix

data class QuizWithQuestionKey(
    val locale_quizId: String,
    val locale_quizQuestionId: String
) {
    override fun toString(): String {
        return "QuizWithQuestion(locale_quizId=$locale_quizId, locale_quizQuestionId=$locale_quizQuestionId)"
    }
}
