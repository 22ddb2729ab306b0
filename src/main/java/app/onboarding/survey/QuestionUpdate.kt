/*
 * Models each kind of answer change a survey question can emit as one sealed hierarchy. Every
 * variant carries the question id and an optional extra-answers pair. It also exposes a string
 * value taken from its own payload: an answer id, a boolean, a formatted time or date, or text.
 * isFinalAction is false by default. SingleAnswerSelect takes it from the caller, while CtaClick
 * and FilterableItemSelect always report true.
 */
package app.onboarding.survey

import common.EventPair

sealed class QuestionUpdate {
    abstract val questionId: String
    abstract val value: String
    abstract val extraAnswers: EventPair<String, List<String>>?
    open val isFinalAction: Boolean = false

    /**
     * The only variant whose isFinalAction is supplied as a constructor argument.
     */
    data class SingleAnswerSelect(
        override val questionId: String,
        override val isFinalAction: Boolean,
        val answerId: String,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        override val value: String
            get() = answerId
    }

    data class MultiAnswerSelect(
        override val questionId: String,
        val answerId: String,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        override val value: String
            get() = answerId
    }

    data class CheckBoxUpdate(
        override val questionId: String,
        val isChecked: Boolean,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        /**
         * Boolean.toString yields the literal "true" or "false".
         */
        override val value: String
            get() = isChecked.toString()
    }

    data class CtaClick(
        override val questionId: String,
        override val value: String,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        /**
         * A computed getter, so every CtaClick reports itself final whatever its other fields
         * hold.
         */
        override val isFinalAction: Boolean
            get() = true
    }

    data class TimeUpdate(
        override val questionId: String,
        val time: Time,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        /**
         * Time.toString zero-pads, so Time(9, 5) gives "09:05", which Time.parse reads back.
         */
        override val value: String
            get() = time.toString()
    }

    data class DateUpdate(
        override val questionId: String,
        val date: SurveyDate,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        override val value: String
            get() = date.toString()
    }

    data class TextUpdate(
        override val questionId: String,
        val text: String,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        override val value: String
            get() = text
    }

    data class FilterableItemSelect(
        override val questionId: String,
        override val value: String,
        override val extraAnswers: EventPair<String, List<String>>?
    ) : QuestionUpdate() {
        /**
         * A stored constant true that cannot be overridden through the constructor.
         */
        override val isFinalAction: Boolean = true
    }
}
