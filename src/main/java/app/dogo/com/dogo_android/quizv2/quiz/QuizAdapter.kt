/*
 * Builds each answer row as a padded TextView and derives every row's color and enabled state from
 * the tapped index or the question's answered flag. The first tap stores the index, rebinds all
 * rows and leaves the pause to the screen.
 */
package app.dogo.com.dogo_android.quizv2.quiz

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.quizv2.repository.QuizItem

/**
 * The answer options of one quiz question. A tap reveals the correct answer (and the chosen one
 * when it is wrong), locks the list and asks the screen for the next question after a short pause.
 * An already answered question shows its correct answer from the start.
 */
class QuizAdapter(
    private val question: QuizItem.QuizQuestion,
    private val callback: QuizView,
) : RecyclerView.Adapter<QuizAdapter.AnswerHolder>() {

    private val answers = question.content.answers
    private var selectedIndex: Int? = null
    /**
     * Also true when the question arrived already answered.
     */
    private val isRevealed get() = selectedIndex != null || question.isAnswered

    class AnswerHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
        /**
         * 16dp in pixels: at density 2.0 the padding is 32 px and the bottom margin 16 px.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = padding / 2 }
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.BLACK)
        }
        return AnswerHolder(text)
    }

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        holder.text.text = answers[position]
        holder.text.setBackgroundColor(colorFor(position))
        holder.text.isEnabled = !isRevealed
        holder.text.setOnClickListener {
            // Read at tap time, since the bound position can go stale; NO_POSITION means the row
            // has no settled position in the adapter.
            val index = holder.bindingAdapterPosition
            if (isRevealed || index == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedIndex = index
            // Rebinds every row so all of them recolor and become disabled.
            notifyItemRangeChanged(0, itemCount)
            callback.scheduleNextQuestion(NEXT_QUESTION_DELAY_MS)
        }
    }

    /**
     * With correct index 2 and a tap on 0, row 2 is green, row 0 red and row 1 grey; a tap on 2
     * colors only row 2.
     */
    private fun colorFor(position: Int): Int = when {
        !isRevealed -> NEUTRAL
        position == question.content.correctAnswerIndex -> CORRECT
        position == selectedIndex -> WRONG
        else -> NEUTRAL
    }

    companion object {
        const val NEXT_QUESTION_DELAY_MS = 1_000L
        private val NEUTRAL = Color.rgb(238, 238, 238)
        private val CORRECT = Color.rgb(165, 214, 167)
        private val WRONG = Color.rgb(239, 154, 154)
    }
}
