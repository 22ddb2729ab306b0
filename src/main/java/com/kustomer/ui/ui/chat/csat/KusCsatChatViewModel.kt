/*
 * Backs a satisfaction survey screen: it turns the form's questions and any saved answers into UI
 * question templates, keeps the latest template per question id as the user edits, and submits
 * them. The questions LiveData fills questionMap the first time it is collected, and the answer
 * callbacks rely on that having run. Each callback swaps in a copied template and recomputes
 * submitDisabled. submitFeedback converts the current templates to answers and publishes the
 * provider's result as an event.
 */
package com.kustomer.ui.ui.chat.csat

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody
import com.kustomer.core.providers.KusChatProvider
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.model.KusEvent
import com.kustomer.ui.model.KusUICsatCheckboxTemplate
import com.kustomer.ui.model.KusUICsatQuestionTemplate
import com.kustomer.ui.model.KusUICsatRadioTemplate
import com.kustomer.ui.model.KusUICsatTextTemplate
import com.kustomer.ui.model.asUIModel
import kotlinx.coroutines.launch

internal class KusCsatChatViewModel(
    private val csat: KusSatisfaction,
    private val chatProvider: KusChatProvider
) : ViewModel() {
    /**
     * Set only by submitFeedback, with the provider's result wrapped in a KusEvent.
     */
    private val _feedbackSubmittedEvent = MutableLiveData<KusEvent<KusResult<KusSatisfaction>>>()
    val feedbackSubmittedEvent: LiveData<KusEvent<KusResult<KusSatisfaction>>> =
        _feedbackSubmittedEvent

    @VisibleForTesting
    val questionMap = mutableMapOf<String, KusUICsatQuestionTemplate>()
    /**
     * The builder runs once this LiveData first becomes active and emits a single list.
     */
    val questions = liveData {
        emit(populateCsat())
    }

    private val _submitDisabled = MutableLiveData(true)
    val submitDisabled: LiveData<Boolean> = _submitDisabled

    private fun populateCsat(): List<KusUICsatQuestionTemplate> {
        val questions = csat.form?.questions ?: arrayListOf()
        val answers = csat.response?.answers ?: arrayListOf()

        // Questions without a UI representation are skipped
        questions.forEach {
            // Each question takes the first saved answer with the same id, or null when there is
            // none.
            it.asUIModel(answers.firstOrNull { a -> a.id == it.id })?.let { uiModel ->
                questionMap[it.id] = uiModel
            }
        }

        updateSubmitButton()

        return questionMap.values.toList()
    }

    private fun updateSubmitButton() {
        // Recomputed after population and after every edit: the button stays disabled while any
        // template reports isMandatory.
        _submitDisabled.value = questionMap.values.any { it.isMandatory }
    }

    fun onCheckboxSelected(id: String, value: String, rawValue: String?, isChecked: Boolean) {
        KusLog.kusLogDebug("Csat checkbox selection $id & $value $isChecked")
        // The cast throws if the id is missing or belongs to another question type, so callers
        // must pass the id of a checkbox template.
        val q = questionMap[id] as KusUICsatCheckboxTemplate

        val newSelections =
            (q.selections ?: listOf()).toMutableList()
        val newSelectionsRaw = (q.selectionsRaw ?: listOf()).toMutableList()

        // Example: with selections [a], checking b gives [a, b], and unchecking a then gives [b].
        // A null rawValue leaves the raw list unchanged.
        if (isChecked) {
            newSelections.add(value)
            if (rawValue != null) {
                newSelectionsRaw.add(rawValue)
            }
        } else {
            newSelections.remove(value)
            rawValue?.let { newSelectionsRaw.remove(it) }
        }

        // Templates are replaced by copies, not mutated, so the list already emitted by questions
        // still holds the earlier instances.
        questionMap[id] = q.copy(selectionsRaw = newSelectionsRaw, selections = newSelections)
        updateSubmitButton()
    }

    fun onTextChanged(id: String, value: String) {
        KusLog.kusLogDebug("Csat text selection $id & $value")
        val q = questionMap[id] as KusUICsatTextTemplate

        questionMap[id] = q.copy(text = value)
        updateSubmitButton()
    }

    fun onRadioSelected(id: String, value: String, rawValue: String?) {
        KusLog.kusLogDebug("Csat radio selection $id & $value")
        val q = questionMap[id] as KusUICsatRadioTemplate

        questionMap[id] = q.copy(rawValue = rawValue, text = value)
        updateSubmitButton()
    }

    fun submitFeedback() {
        // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared first;
        // answers reflect questionMap when the coroutine runs.
        viewModelScope.launch {
            _feedbackSubmittedEvent.value = KusEvent(
                chatProvider.submitSatisfactionForm(
                    csat.id,
                    KusSatisfactionNetworkPostBody(
                        questionMap.values.map { it.convertToAnswer() }
                    ),
                    csat.conversationId ?: ""
                )
            )
        }
    }
}
