/*
 * Holds a quiz and its questions for Firestore mapping; every property has a default, so Kotlin
 * emits the no-argument constructor the mapper needs, and @IgnoreExtraProperties skips document
 * fields with no matching property.
 */
package app.dogo.com.dogo_android.quizv2.domain

import androidx.annotation.Keep
import app.dogo.com.dogo_android.model.ArticleModel
import com.google.firebase.firestore.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class QuizModel(
    val id: String = "",
    val article: ArticleModel = ArticleModel(),
    val name: String = "",
    val locale: String = "",
    val image: String? = null,
    val updatedAt: Long = 0L,
    val videoId: String? = null,
    val questions: List<QuizQuestionModel> = listOf()
) {
    /**
     * correctAnswerIndex is a position in answers, so 1 marks the second listed answer.
     */
    @Keep
    @IgnoreExtraProperties
    data class QuizQuestionModel(
        val id: String = "",
        val question: String = "",
        val image: String? = null,
        val answers: List<String> = listOf(),
        val correctAnswerIndex: Int = 0,
        val locale: String = "",
        val updatedAt: Long = 0L
    )
}
