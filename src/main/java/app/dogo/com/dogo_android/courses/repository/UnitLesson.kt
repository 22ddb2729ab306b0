/*
 * Wraps an article, trick or quiz as one lesson type so that a course unit can hold mixed content.
 * Each shared property switches on the subtype and reads the matching field of the wrapped item.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.repository.domain.Article
import app.tricks.TrickItem

sealed class UnitLesson {
    data class ArticleContent(
        val article: Article,
    ) : UnitLesson()

    data class TrickContent(
        val trick: TrickItem,
    ) : UnitLesson()

    data class QuizContent(
        val quiz: QuizItem,
    ) : UnitLesson()

    /**
     * The field read differs per subtype: tricks supply lastViewedAtTimeMs and quizzes supply
     * firstAnsweredValue.
     */
    val readTimeMs: Long?
        get() = when (this) {
            is ArticleContent -> article.readTimeMs
            is TrickContent -> trick.lastViewedAtTimeMs
            is QuizContent -> quiz.firstAnsweredValue
        }

    val title: String
        get() = when (this) {
            is ArticleContent -> article.title
            is TrickContent -> trick.content.name
            is QuizContent -> quiz.quizEntity.name
        }

    /**
     * Holds the wrapped item's own id for every subtype, not only for articles.
     */
    val articleId: String
        get() = when (this) {
            is ArticleContent -> article.articleId
            is TrickContent -> trick.contentId
            is QuizContent -> quiz.quizId2
        }

    /**
     * Prefixing the subtype's simple name, for example "TrickContent:abc", keeps keys distinct
     * when different kinds share an id.
     */
    val contentKey: String
        get() = "${javaClass.simpleName}:$articleId"

    /**
     * Checks run in order, so a read article is COMPLETED whatever its readPercentage holds. A
     * trick in progress maps to REPEAT rather than IN_PROGRESS.
     */
    val completionStatus: CourseNodeStatus
        get() = when (this) {
            is ArticleContent -> {
                when {
                    article.isRead -> CourseNodeStatus.COMPLETED
                    article.readPercentage != null -> CourseNodeStatus.IN_PROGRESS
                    else -> CourseNodeStatus.NOT_STARTED
                }
            }

            is TrickContent -> {
                when {
                    trick.trickKnowledge.isMasteredOrSkipped() -> CourseNodeStatus.COMPLETED
                    trick.trickKnowledge.isInProgress() -> CourseNodeStatus.REPEAT
                    else -> CourseNodeStatus.NOT_STARTED
                }
            }

            is QuizContent -> {
                when {
                    quiz.allQuestionsAnswered -> CourseNodeStatus.COMPLETED
                    quiz.hasAnsweredQuestions -> CourseNodeStatus.IN_PROGRESS
                    else -> CourseNodeStatus.NOT_STARTED
                }
            }
        }

    /**
     * Quizzes count as THEORY along with articles; only tricks are TRAINING.
     */
    val category: CourseNodeCategory
        get() = when (this) {
            is ArticleContent -> CourseNodeCategory.THEORY
            is TrickContent -> CourseNodeCategory.TRAINING
            is QuizContent -> CourseNodeCategory.THEORY
        }

    enum class CourseNodeStatus {
        NOT_STARTED, IN_PROGRESS, REPEAT, COMPLETED
    }

    enum class CourseNodeCategory {
        TRAINING, THEORY
    }
}
