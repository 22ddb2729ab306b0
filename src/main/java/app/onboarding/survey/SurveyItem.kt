/*
 * Models the pieces of content a survey screen can show, each as an immutable subtype of one
 * sealed class, from images, titles and footers to input items. The Selectable subtypes expose
 * their answer through label and items, and most derive isSelected from their current value or
 * from a validate function run against a verification rule. User edits never mutate an item:
 * withDate, withText, withChecked, withFilter and the other with-functions return a copy, so the
 * caller must replace the old item in its list. withPaddings lets a layout step change the spacing
 * of any item in the same way.
 */
package app.onboarding.survey

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.onboarding.survey.SurveyValidationResult.InvalidResult
import app.onboarding.survey.SurveyValidationResult.ValidResult
import insurance.viewdata.BreedHealthConditionsViewData
import insurance.viewdata.InsuranceBenefitsViewData

sealed class SurveyItem {
    data class TopImage(
        val url: String,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class TopTitle(
        val text: String,
        @StringRes val subtitleRes: Int? = null,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class TopSubtext(
        val text: UiText,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    /**
     * Multiple-choice question whose answer ids are the ids of the currently selected answers, so
     * isSelected stays false until at least one answer is picked.
     */
    data class AnswerList(
        val section: SurveyAnswersSectionViewData,
        override val isFinalAction: Boolean,
        val verificationRule: SurveyInputType.SelectionInput,
        val paddings: PaddingValues = PaddingValues(0.dp),
        val extraAnswers: Pair<String, List<String>>? = null
    ) : SurveyItem(), Selectable {
        override val label: String
            get() = section.questionId
        override val items: List<String>
            get() = section.answers.filter { it.isSelected }.map { it.id }
        override val isSelected: Boolean
            get() = section.answers.any { it.isSelected }
        override val canContinue: Boolean = true

        /**
         * Rebuilds every answer's isSelected from membership in selectedAnswerIds, so answers left
         * out are cleared rather than kept. Ids that match no answer are ignored, and duplicate
         * ids select the same answer once. The testimonial id is replaced even when it is null.
         */
        fun withSelectedAnswers(selectedAnswerIds: List<String>, activeTestimonialAnswerId: String?): SurveyItem {
            return copy(
                section = section.copy(
                    answers = section.answers.map { answer ->
                        answer.copy(isSelected = selectedAnswerIds.contains(answer.id))
                    },
                    activeTestimonialAnswerId = activeTestimonialAnswerId
                )
            )
        }
    }

    data class DescriptionList(
        val descriptionsStringRes: List<String>,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    /**
     * Date question whose answer is the date's string form. The only check is the upper bound in
     * the rule's maxDate.
     */
    data class BirthdayDateInput(
        val date: SurveyDate,
        val verificationRule: SurveyInputType.DateInput,
        val questionId: String,
        val insuranceAgeCutoffDate: SurveyDate,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem(), Selectable {
        override val label: String
            get() = questionId
        override val items: List<String>
            get() = listOf(date.toString())
        override val isSelected: Boolean
            get() = validate() is SurveyValidationResult.ValidResult
        override val canContinue: Boolean = true

        /**
         * Compares the dates as epoch millis, and only a strictly later date fails. A date equal
         * to maxDate is still ValidResult.
         */
        fun validate(): SurveyValidationResult =
            when {
                date.toEpochMillis() > verificationRule.maxDate.condition.toEpochMillis() ->
                    SurveyValidationResult.InvalidResult(verificationRule.maxDate.errorStringRes)
                else -> ValidResult
            }

        fun withDate(date: SurveyDate): SurveyItem = copy(date = date)

        /**
         * Returns a fixed key paired with a one-element list: "false" when the picked date is
         * strictly after the cutoff, otherwise "true". For example, a picked date equal to the
         * cutoff is not greater, so the value is "true".
         */
        fun insuranceTooOldPrefill(pickedDate: SurveyDate) =
            "prefill_insurance_too_old" to
                listOf(if (pickedDate.toEpochMillis() > insuranceAgeCutoffDate.toEpochMillis()) "false" else "true")
    }

    /**
     * Time question that provides a label and items as text but does not implement Selectable, so
     * it has no isSelected or canContinue of its own.
     */
    data class TimeInput(
        val time: Time,
        val questionId: String,
        val paddings: PaddingValues = PaddingValues(0.dp),
        val extraAnswers: Pair<String, List<String>>? = null
    ) : SurveyItem(), SurveyTextProvider {
        override val label: String
            get() = questionId
        override val items: List<String>
            get() = listOf(time.toString())

        fun withTime(time: Time): SurveyItem = copy(time = time)
    }

    data class BottomTitle(
        val text: String,
        @StringRes val subtitleRes: Int? = null,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class BottomSubtext(
        val text: String,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class InsuranceBenefits(
        val data: InsuranceBenefitsViewData,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class Testimonials(
        val testimonials: List<SurveyTestimonialViewData>,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class LocalisedImage(
        val url: String,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class CheckBoxInput(
        val checked: Boolean,
        @StringRes val stringRes: Int,
        val verificationRule: SurveyInputType.CheckedInput?,
        val questionId: String,
        val paddings: PaddingValues = PaddingValues(0.dp),
        val extraAnswers: Pair<String, List<String>>? = null
    ) : SurveyItem(), Selectable {
        override val label: String
            get() = questionId
        override val items: List<String>
            get() = listOf(checked.toString())
        override val isSelected: Boolean
            get() = validate() is SurveyValidationResult.ValidResult
        override val canContinue: Boolean = true

        /**
         * The value is valid only when it equals the rule's expected checked state. With no rule,
         * the null condition never equals a Boolean, so the result is InvalidResult carrying a
         * null error resource.
         */
        fun validate(): SurveyValidationResult {
            return if (verificationRule?.checked?.condition == checked) {
                ValidResult
            } else {
                InvalidResult(verificationRule?.checked?.errorStringRes)
            }
        }

        fun withChecked(checked: Boolean): SurveyItem = copy(checked = checked)
    }

    /**
     * Searchable list of cells. The keyword is private and can only be changed by copying through
     * withFilter.
     */
    data class FilterableSurveySection(
        val id: String,
        val header: CellItem?,
        override val isFinalAction: Boolean,
        val originalItems: List<CellItem>,
        val headerVisibilityRule: (CellItem, List<CellItem>, String) -> Boolean = { _, _, _ -> false },
        private val filterKeyWord: String = "",
        private val filterRule: (CellItem, String) -> Boolean,
        @StringRes val emptyStateStringRes: Int?,
        val questionId: String,
        val paddings: PaddingValues = PaddingValues(0.dp),
        val extraAnswers: Pair<String, List<String>>? = null
    ) : SurveyItem(), Selectable {
        // Computed once at construction from the current keyword. This works because withFilter
        // returns a copy and the copy computes filteredItems again.
        val filteredItems = originalItems.filter { filterRule(it, filterKeyWord) }
        // The header is shown only when the visibility rule accepts it for the current filtered
        // list and keyword. The default rule always returns false, so without a custom rule
        // visibleHeader is null.
        val visibleHeader = header?.takeIf { headerVisibilityRule(it, filteredItems, filterKeyWord) }

        override val label: String
            get() = questionId
        // This section contributes no answer values and always reports itself as selected.
        override val items: List<String>
            get() = emptyList()
        override val isSelected: Boolean
            get() = true
        override val canContinue: Boolean
            get() = filteredItems.isEmpty()

        // Builds a new item, so filteredItems and visibleHeader are recomputed for the new
        // keyword. The previous item's lists stay unchanged.
        fun withFilter(filterKeyWord: String): SurveyItem {
            return copy(filterKeyWord = filterKeyWord)
        }
    }


    data class BreedHealthConditions(
        val data: BreedHealthConditionsViewData,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem()

    data class CellItem(
        val text: UiText,
        val id: String,
        val value: String,
        val tags: List<String>,
        val style: CellStyle,
        val paddings: PaddingValues = PaddingValues(0.dp)
    ) : SurveyItem() {
        enum class CellStyle { NORMAL, HEADER }
    }

    /**
     * Free-text question with an optional primary rule and an optional secondary rule. Both rules
     * must pass for isSelected to be true.
     */
    data class TextInput(
        val text: String,
        val style: TextStyle,
        val type: InputType,
        val shouldInitiallyFocus: Boolean = false,
        val verificationRule: SurveyInputType.TextInput?,
        val questionId: String,
        val paddings: PaddingValues = PaddingValues(0.dp),
        val extraAnswers: Pair<String, List<String>>? = null,
        val secondaryVerificationRule: SurveyInputType.TextInput? = null
    ) : SurveyItem(), Selectable {
        override val label: String
            get() = questionId
        override val items: List<String>
            get() = listOf(text)
        override val isSelected: Boolean
            get() = validate() is ValidResult && validateSecondary() is ValidResult
        override val canContinue: Boolean = true

        /**
         * Trims the text before measuring it, and checks the minimum length before the maximum, so
         * a value failing both reports the minLength error. For example, "  ab " with minLength 3
         * trims to length 2 and fails the minimum. A null rule, or a null maxLength, skips that
         * check.
         */
        private fun validateAgainst(rule: SurveyInputType.TextInput?): SurveyValidationResult {
            val stringValue = text.trim()
            return when {
                rule == null -> ValidResult
                stringValue.length < rule.minLength.condition -> InvalidResult(rule.minLength.errorStringRes)
                rule.maxLength != null && stringValue.length > rule.maxLength.condition -> InvalidResult(rule.maxLength.errorStringRes)
                else -> ValidResult
            }
        }

        private fun validateSecondary(): SurveyValidationResult {
            return validateAgainst(secondaryVerificationRule)
        }

        fun validate(): SurveyValidationResult {
            return validateAgainst(verificationRule)
        }

        /**
         * A null newText keeps the current text instead of clearing it.
         */
        fun withText(newText: String?): SurveyItem {
            return copy(text = newText ?: text)
        }

        sealed class TextStyle {
            object PlainStyle : TextStyle()
            data class Outlined(@StringRes val titleRes: Int) : TextStyle()
        }

        sealed class InputType {
            data class Text(val capitalization: Capitalization = Capitalization.WORDS) : InputType()
            object NumericType : InputType()
            object EmailType : InputType()
        }

        enum class Capitalization { NONE, WORDS, CHARACTERS }
    }

    /**
     * Footer variants share the placeholder value defined here. Default pairs two text resources,
     * while WithLinks pairs a full text with privacy and terms annotations.
     */
    sealed class Footer : SurveyItem() {
        val placeholder = "**"

        data class Default(
            @StringRes val footerTextRes: Int,
            @StringRes val legalTextRes: Int,
            val paddings: PaddingValues = PaddingValues(0.dp)
        ) : Footer()

        data class WithLinks(
            @StringRes val fullTextRes: Int,
            val privacyData: Annotation,
            val termsData: Annotation,
            val paddings: PaddingValues = PaddingValues(0.dp)
        ) : Footer() {
            /**
             * Pairs a link's visible text resource with its URL resource.
             */
            data class Annotation(
                @StringRes val textRes: Int,
                @StringRes val urlRes: Int
            )
        }
    }

    /**
     * Returns a copy of this item with new paddings and leaves the rest unchanged. The when is an
     * exhaustive expression over the sealed hierarchy, so a new subtype with paddings needs its
     * own branch here before the code compiles.
     */
    fun withPaddings(paddings: PaddingValues): SurveyItem {
        return when (this) {
            is TopImage -> copy(paddings = paddings)
            is TopTitle -> copy(paddings = paddings)
            is TopSubtext -> copy(paddings = paddings)
            is Testimonials -> copy(paddings = paddings)
            is InsuranceBenefits -> copy(paddings = paddings)
            is BottomSubtext -> copy(paddings = paddings)
            is BottomTitle -> copy(paddings = paddings)
            is AnswerList -> copy(paddings = paddings)
            is DescriptionList -> copy(paddings = paddings)
            is BirthdayDateInput -> copy(paddings = paddings)
            is TimeInput -> copy(paddings = paddings)
            is LocalisedImage -> copy(paddings = paddings)
            is CheckBoxInput -> copy(paddings = paddings)
            is FilterableSurveySection -> copy(paddings = paddings)
            is CellItem -> copy(paddings = paddings)
            is TextInput -> copy(paddings = paddings)
            is Footer.Default -> copy(paddings = paddings)
            is Footer.WithLinks -> copy(paddings = paddings)
            is BreedHealthConditions -> copy(paddings = paddings)
        }
    }
}
