/*
 * Keeps the state of one onboarding survey screen: answer lists keyed by component label and the
 * displayed component list, both in Compose snapshot state so reads during composition are
 * observed. Answers start from the labels and items of the initial SurveyTextProvider components.
 * onUserAction changes the answers, then (unless the action is final) resolveComponents rebuilds
 * the components from the answers and publishes them through setContentComponents. surveyCta is
 * derived from that list, and toSubmissionData bundles the trimmed answers with the completion
 * actions, warnings and the CTA's required action.
 */
package app.onboarding.survey

import logging.ErrorReporter
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.screen.ButtonState
import app.onboarding.InsuranceProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Only the constructor properties take part in the generated equals, hashCode and copy, so two
 * instances with different answers still compare equal, and a copy starts again from the initial
 * answers.
 */
data class GenericSurveyScreenData(
    val initialContentComponents: List<SurveyItem>,
    val initialSurveyCtaSectionData: SurveyCtaSectionData?,
    val toolbarConfig: OnboardingSurveyToolbarConfig,
    val requiredCompletionActions: List<CompletionAction> = emptyList(),
    val extraActions: List<ScreenWarning> = emptyList(),
) {
    // The answers are set once from the initial content components.
    private val answers =
        initialContentComponents
            .filterIsInstance<SurveyTextProvider>()
            .associate { it.label to it.items } // Key is questionId

    /**
     * A snapshot copy of the seeded answers; every later answer change goes here, never to
     * answers.
     */
    private val answerState: SnapshotStateMap<String, List<String>> =
        mutableStateMapOf<String, List<String>>().apply { putAll(answers) }

    // Tracks the last answer the user selected for each question.
    private val answerOverrides = mutableStateMapOf<String, String?>()

    /**
     * Holds the displayed list; replacing its value is what invalidates surveyCtaState and
     * recomposes readers.
     */
    private val contentComponentsState: MutableState<List<SurveyItem>> =
        mutableStateOf(initialContentComponents)

    val contentComponents: List<SurveyItem>
        get() = contentComponentsState.value

    /**
     * Recomputed whenever contentComponents is replaced. With no Selectable components, both all()
     * checks are true, so the CTA is enabled. If the initial CTA data is null,
     * the result stays null.
     */
    private val surveyCtaState: State<SurveyCtaSectionData?> =
        derivedStateOf {
            val selectableComponents =
                contentComponents.filterIsInstance<Selectable>()
            // all() on an empty list is true, so a screen with no Selectable components enables
            // the primary button.
            val isSelectionValid = selectableComponents.all { it.isSelected }
            val containsFinalAction = selectableComponents.all { it.isFinalAction }

            // The CTA section has no final-question flag, so only the enabled state is overridden
            // and its visibility is kept.
            initialSurveyCtaSectionData?.withOverrides(
                primaryEnabled = isSelectionValid,
                sectionVisible = null,
            )
        }
    /**
     * Reads the derived state, which recomputes only after contentComponents has been replaced.
     */
    val surveyCta: SurveyCtaSectionData? by surveyCtaState

    /**
     * Builds a new map on each access, trimming both ends of each answer, e.g. "Rex " becomes
     * "Rex".
     */
    private val answersTrimmed
        get(): Map<String, List<String>> = answerState.mapValues { it.value.map { it.trim() } }

    /**
     * Returns an empty list when the label has no entry.
     */
    private fun getAnswersFor(questionId: String): List<String> = answerState.get(questionId).orEmpty()

    /**
     * Null both when the label is missing and when its list is empty.
     */
    private fun getFirstAnswer(questionId: String): String? = answerState.get(questionId)?.firstOrNull()

    /**
     * Generates the ButtonState.PrimaryButton submission data.
     */
    fun toSubmissionData(): ButtonState.PrimaryButton {
        // Null when there is no CTA data, no primary button or no required action.
        val specialAction = surveyCta?.primaryButton?.requiredAction
        return ButtonState.PrimaryButton(
            answersTrimmed,
            requiredCompletionActions,
            extraActions,
            specialAction,
        )
    }

    fun onUserAction(userAction: QuestionUpdate) {
        val questionId = userAction.questionId

        val currentAnswers =
            when (userAction) {
                is QuestionUpdate.MultiAnswerSelect -> {
                    // Toggles one value. With answers ["a","b"], selecting "b" yields ["a"] and
                    // clears the override if it was "b"; selecting "c" yields ["a","b","c"] and
                    // makes "c" the override.
                    val isSelected = answerState[questionId].orEmpty().contains(userAction.value)
                    if (isSelected) {
                        if (answerOverrides[questionId] == userAction.value) {
                            answerOverrides[questionId] = null
                        }
                        answerState[questionId].orEmpty().filter { it != userAction.value }
                    } else {
                        answerOverrides[questionId] = userAction.value
                        answerState[questionId].orEmpty() + userAction.value
                    }
                }

                is QuestionUpdate.TextUpdate -> listOf(userAction.value.trimStart())

                else -> listOf(userAction.value)
            }

        // The whole list for the question is replaced, not merged.
        answerState[questionId] = currentAnswers
        // Written after the main answer, so if the extra pair uses the same key its value wins.
        userAction.extraAnswers?.let {
            answerState[it.first] = it.second
        }

        // Final actions leave the components as they are.
        if (!userAction.isFinalAction) {
            resolveComponents()
        }
    }

    /**
     * This function can be used to re-evaluate the screen data after some action was taken.
     */
    fun revalidate() {
        // Re-setting the list to trigger recomposition.
        resolveComponents()
    }

    /**
     * The list set here lasts only until the next resolveComponents, which rebuilds from
     * initialContentComponents.
     */
    fun setContentComponents(contents: List<SurveyItem>) {
        contentComponentsState.value = contents
    }

    private fun resolveComponents() {
        // Maps initialContentComponents rather than the current list, so each pass applies the
        // current answers to the original components and keeps their order.
        val updated =
            initialContentComponents.map { component ->
                when (component) {
                    is SurveyTextProvider -> {
                        when (component) {
                            is SurveyItem.BirthdayDateInput -> {
                                // An answer such as "2020-05-14" becomes a date of day 14, month
                                // 5, year 2020; with no answer the error is reported and the
                                // component is kept unchanged.
                                getFirstAnswer(component.label)
                                    ?.let { SurveyDate.parse(it) }
                                    ?.let { component.withDate(it) }
                                    ?: component.also {
                                        ErrorReporter.report("Date answer was not found for questionId: ${component.label}")
                                    }
                            }

                            is SurveyItem.TimeInput -> {
                                getFirstAnswer(component.label)
                                    ?.let { Time.parse(it) }
                                    ?.let { component.withTime(it) }
                                    ?: component.also {
                                        ErrorReporter.report("Time answer was not found for questionId: ${component.label}")
                                    }
                            }

                            is SurveyItem.TextInput -> {
                                // A missing answer shows as empty text.
                                component.withText(getFirstAnswer(component.label) ?: "")
                            }

                            is SurveyItem.AnswerList -> {
                                // Receives every selected id plus the last value the user added,
                                // which is null after that value is deselected.
                                component.withSelectedAnswers(
                                    selectedAnswerIds = getAnswersFor(component.label),
                                    activeTestimonialAnswerId = answerOverrides[component.label],
                                )
                            }

                            is SurveyItem.FilterableSurveySection -> {
                                // The answer is trimmed at both ends before it is used as the
                                // filter.
                                getFirstAnswer(component.label)
                                    ?.trim()
                                    ?.let { component.withFilter(it) }
                                    ?: component.also {
                                        ErrorReporter.report("Filter answer was not found for questionId: ${component.label}")
                                    }
                            }

                            is SurveyItem.CheckBoxInput -> {
                                // String?.toBoolean() is true only for "true" in any letter case;
                                // a missing answer gives false.
                                component.withChecked(getFirstAnswer(component.label).toBoolean())
                            }

                            else -> {
                                // Other SurveyTextProvider kinds are reported and passed through
                                // unchanged; non-provider components are passed through silently.
                                ErrorReporter.report("Unhandled component type: $component")
                                component
                            }
                        }
                    }

                    else -> component
                }
            }
        setContentComponents(updated)
    }

    sealed class QuoteRequest {
        data class PartnerQuote(val partner: InsuranceProvider) : QuoteRequest()

        data class PartnerWebQuote(val partner: InsuranceProvider) : QuoteRequest()
    }

    sealed class ScreenWarning {
        data object DuplicateDogNameWarning : ScreenWarning()

        data class NotificationPermission(
            val permissionSource: NotificationPermissionBundle.PermissionSource,
            val permissionViewSource: String,
        ) : ScreenWarning()
    }

    /**
     * Each completion action states whether it needs network; the notification permission request
     * does not.
     */
    sealed class CompletionAction(val requiresNetwork: Boolean) {
        data class NotificationPermission(
            val permissionSource: NotificationPermissionBundle.PermissionSource,
            val permissionViewSource: String,
        ) : CompletionAction(
                requiresNetwork = false,
            )
    }
}
