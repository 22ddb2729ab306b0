/*
 * Keeps track of which question in a fixed list is currently shown. currentIndex is the single
 * source of truth. currentQuestion and isLastQuestion are MediatorLiveData that recompute from it
 * whenever it changes. At construction the index starts on the first unanswered question, and
 * moveToNext only ever moves it forward by one.
 */
package app.dogo.com.dogo_android.quizv2.quiz

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.quizv2.repository.QuizItem.QuizQuestion as QuizQuestionItem

class QuizItemHelper(val quizQuestions: List<QuizQuestionItem>) {
    val currentIndex: MutableLiveData<Int> = MutableLiveData()
    val currentQuestion: MediatorLiveData<QuizQuestionItem> = MediatorLiveData()
    val isLastQuestion: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Returns -1 when every question is answered; setIndex then clamps that to 0.
     */
    private val firstUnansweredPosition: Int
        get() = quizQuestions.indexOfFirst { item -> !item.isAnswered }
    val selectedIndex: Int
        get() = currentIndex.value ?: 0

    init {
        // If the index is out of range, currentQuestion keeps its previous value instead of being
        // cleared.
        currentQuestion.addSource(currentIndex) { index: Int? ->
            quizQuestions.getOrNull(index!!)?.also {
                currentQuestion.value = it
            }
        }
        isLastQuestion.addSource(currentIndex) { index: Int? ->
            isLastQuestion.value = quizQuestions.lastIndex == index
        }
        setIndex(firstUnansweredPosition)
    }

    private fun setIndex(index: Int) {
        // Clamps negative indexes to 0, so a fully answered quiz (-1) starts at the first
        // question.
        currentIndex.value = kotlin.math.max(0, index)
    }

    /**
     * selectedIndex falls back to 0 when currentIndex has no value, so an empty list throws here
     * with "index = 0".
     */
    fun currentQuestionOrThrow() =
        quizQuestions.getOrNull(selectedIndex) ?: throw QuizItemException("Item Out of Bounds - quiz size = ${quizQuestions.size}, index = $selectedIndex")

    fun isOnLastQuestion() = quizQuestions.lastIndex == selectedIndex

    /**
     * On the last question getOrNull returns null, so the index stays unchanged.
     */
    fun moveToNext() {
        val nextItemIndex = selectedIndex + 1
        quizQuestions.getOrNull(nextItemIndex)?.also {
            setIndex(nextItemIndex)
        }
    }

    class QuizItemException(message: String) : Exception(message)

    class VideoTheoryQuizItemHelperException(message: String) : Exception(message)
}
