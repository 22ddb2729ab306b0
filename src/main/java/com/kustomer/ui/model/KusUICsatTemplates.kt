/*
 * Models the follow-up questions of a satisfaction survey while the customer answers them. There
 * are three kinds: checkbox, text and radio. Each one derives isMandatory from isRequired and
 * whether its current answer is empty. convertToAnswer copies the id, the prompt and the answer
 * fields into a KusCsatAnswer for submission. The mapper at the end builds the UI question from a
 * core template plus an earlier answer, and only checkbox templates get a UI model.
 */
package com.kustomer.ui.model

import com.kustomer.core.models.chat.KusCsatAnswer
import com.kustomer.core.models.chat.KusCsatCheckboxTemplate
import com.kustomer.core.models.chat.KusCsatQuestionTemplate

/**
 * A follow-up question of a satisfaction survey with the customer's answer so far.
 * [isMandatory] holds while a required question is still unanswered.
 */
internal sealed class KusUICsatQuestionTemplate {
    abstract val id: String
    abstract val prompt: String
    abstract val isMandatory: Boolean

    abstract fun convertToAnswer(): KusCsatAnswer
}

internal data class KusUICsatCheckboxTemplate(
    override val id: String,
    override val prompt: String,
    val isRequired: Boolean,
    val options: List<String>,
    val optionsRaw: List<String>?,
    val selections: List<String>? = null,
    val selectionsRaw: List<String>? = null,
) : KusUICsatQuestionTemplate() {
    /**
     * Both null and an empty list count as unanswered, so a required checkbox stays mandatory
     * until at least one option is picked.
     */
    override val isMandatory: Boolean
        get() = isRequired && selections.isNullOrEmpty()

    /**
     * Only the selection lists are filled; the single-answer fields stay unset.
     */
    override fun convertToAnswer() = KusCsatAnswer(
        id = id,
        prompt = prompt,
        selections = selections,
        selectionsRaw = selectionsRaw,
    )
}

internal data class KusUICsatTextTemplate(
    override val id: String,
    override val prompt: String,
    val isRequired: Boolean,
    val text: String? = null,
) : KusUICsatQuestionTemplate() {
    /**
     * Blank text such as "  " counts as no answer.
     */
    override val isMandatory: Boolean
        get() = isRequired && text.isNullOrBlank()

    override fun convertToAnswer() = KusCsatAnswer(id = id, prompt = prompt, answer = text)
}

internal data class KusUICsatRadioTemplate(
    override val id: String,
    override val prompt: String,
    val isRequired: Boolean,
    val options: List<String>,
    val optionsRaw: List<String>?,
    val text: String? = null,
    val rawValue: String? = null,
) : KusUICsatQuestionTemplate() {
    /**
     * Whether the question is answered is judged only by the shown text, not by rawValue.
     */
    override val isMandatory: Boolean
        get() = isRequired && text.isNullOrBlank()

    /**
     * Sends both the displayed text and its raw value, which may differ or be null.
     */
    override fun convertToAnswer() = KusCsatAnswer(id = id, prompt = prompt, answer = text, answerRaw = rawValue)
}

/** The question with the customer's earlier [answer] filled in; null for a kind the UI does not show. */
internal fun KusCsatQuestionTemplate.asUIModel(answer: KusCsatAnswer?): KusUICsatQuestionTemplate? =
    when (this) {
        is KusCsatCheckboxTemplate -> KusUICsatCheckboxTemplate(
            id = id,
            prompt = prompt,
            isRequired = isRequired,
            options = enumeration,
            optionsRaw = enumerationRaw,
            selections = answer?.selections,
            selectionsRaw = answer?.selectionsRaw,
        )
        else -> null
    }
