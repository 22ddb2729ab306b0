/*
 * Questions of the trick evaluation, each supplying its answer layout and its ordered answer
 * choices.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

enum class EvaluationQuestion {
    HAVE_YOU_TRIED,
    NOT_TRIED_REASON,
    WAS_SUCCESSFUL,
    ;

    /**
     * NOT_TRIED_REASON is the only vertical question, and it is the one with four answers. The
     * other two questions have two answers each.
     */
    val answerLayout: AnswerLayout
        get() =
            when (this) {
                HAVE_YOU_TRIED -> AnswerLayout.HORIZONTAL
                NOT_TRIED_REASON -> AnswerLayout.VERTICAL
                WAS_SUCCESSFUL -> AnswerLayout.HORIZONTAL
            }

    /**
     * A new list is built on each access, and in both two-answer questions the negative answer
     * comes before YES.
     */
    val answers: List<EvaluationAnswer>
        get() =
            when (this) {
                HAVE_YOU_TRIED -> listOf(EvaluationAnswer.NO, EvaluationAnswer.YES)
                NOT_TRIED_REASON -> listOf(EvaluationAnswer.EXPLORING, EvaluationAnswer.KNOW_IT, EvaluationAnswer.SKIP, EvaluationAnswer.UNCLEAR)
                WAS_SUCCESSFUL -> listOf(EvaluationAnswer.NOT_YET, EvaluationAnswer.YES)
            }
}
