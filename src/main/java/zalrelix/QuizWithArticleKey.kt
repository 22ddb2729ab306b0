/*
 * Value key pairing a quiz id with an article id; equality uses both fields.
 */
package zalrelix

data class QuizWithArticleKey(
    val locale_quizId: String,
    val locale_articleId: String
) {
    override fun toString(): String {
        return "QuizWithArticle(locale_quizId=$locale_quizId, locale_articleId=$locale_articleId)"
    }
}
