/*
 * Runs the follow-up steps attached to a survey screen's primary button: a required partner quote
 * request, required completion actions and extra actions such as a notification permission prompt
 * or a duplicate dog name warning. Each flow runs in a scope the caller passes in, through
 * launchWithStateResults, and publishes its progress into its own DataEvent state flow, exposed
 * read-only. The completion and extra flows walk their action lists in order and pause at the
 * first action that needs the user. The continue methods resume from the shortened list kept in
 * the last Success value, and reset returns every state to Idle.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferResult
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.survey_v2.repo.PartnerOfferInteractor
import app.dogo.com.dogo_android.util.exceptions.PartnerOfferException
import app.dogo.com.dogo_android.util.extensionfunction.launchWithStateResults
import state.DataEvent
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.onboarding.InsuranceProvider
import reporting.ErrorReporter
import app.dogo.screen.ButtonState
import app.onboarding.survey.GenericSurveyScreenData
import app.onboarding.survey.GenericSurveyScreenData.CompletionAction.NotificationPermission as PermissionCompletionAction
import app.onboarding.survey.GenericSurveyScreenData.QuoteRequest as RequiredAction
import app.onboarding.survey.GenericSurveyScreenData.ScreenWarning

/**
 * A class to handle actions that need to be taken after survey is completed
 * */
class SurveyActionManager(private val bundle: PropertyBundle,
                          private val notificationPermissionPopUpRepository: NotificationPermissionPopUpRepository,
                          private val nameInteractor: DogNameValidator,
                          private val partnerOfferInteractor: PartnerOfferInteractor,
                          private val connectivityGuard: NetworkGate) {

    /**
     * Exposes the repository's outcomeChannel as a Flow, so collectors see the permission outcomes
     * published through the repository.
     */
    val permissionOutcomeFlow = notificationPermissionPopUpRepository.outcomeChannel.asFlow()

    /**
     * The answers are merged with each button's screenResults before partner data is sent; because
     * Map plus lets the right side win, a key present in both takes the value from answers.
     */
    data class PropertyBundle(
        val contentId: String,
        val answers: Map<String, List<String>>
    )

    /**
     * Holds the result of startRequiredActionFlow; SurveyError is the result type for both success
     * and failure states here.
     */
    private val requiredActionState = MutableStateFlow<DataEvent<SurveyError>>(DataEvent.Idle)
    val requiredActionStateFlow = requiredActionState.asStateFlow()

    private val requiredCompletionState = MutableStateFlow<DataEvent<SurveyOutcome>>(DataEvent.Idle)
    val requiredCompletionStateFlow = requiredCompletionState.asStateFlow()

    private val extraActionState = MutableStateFlow<DataEvent<SurveyResult>>(DataEvent.Idle)
    val extraActionStateFlow = extraActionState.asStateFlow()
    /**
     * Set when continueExtraActionFlow has nothing to resume; after that, startExtraActionFlow
     * fails its check and ends with DoneResult. Only reset clears it.
     */
    private var extraActionsSkipped = false


    val surveyActionState: PostSurveyAction
        get() {
            // Required completion takes precedence: if both states hold a pending notification
            // result, RequiredCompletionAction is returned.
            return if ((requiredCompletionState.value as? DataEvent.Success)?.value is SurveyOutcome.NotificationDataOutcome) {
                PostSurveyAction.RequiredCompletionAction
            } else if ((extraActionState.value as? DataEvent.Success)?.value is SurveyResult.NotificationDataResult) {
                PostSurveyAction.ExtraActions
            } else {
                PostSurveyAction.NoneAction
            }
        }

    fun startRequiredCompletionFlow(data: ButtonState.PrimaryButton, scope: CoroutineScope) {
        // The launcher's connectivity check is off here; dismissIfNeeded checks the network per
        // action, only for actions that declare requiresNetwork.
        scope.launchWithStateResults(requiredCompletionState, enableConnectivityCheck = false) {
            getNextRequiredCompletionData(data)
        }
    }

    fun savePermissionData(permissionData: NotificationPermissionBundle) {
        notificationPermissionPopUpRepository.dispatchBundle(permissionData)
    }

    fun continueExtraActionFlow(lastAction: ButtonState.PrimaryButton?, scope: CoroutineScope) {
        // Without an explicit lastAction, resumes from the primaryData of the last Success, whose
        // list has already lost the handled action. For example, [NotificationPermission,
        // DuplicateDogNameWarning] pauses at the permission, and resuming then starts at the name
        // warning.
        val flow = lastAction ?: (extraActionStateFlow.value as? DataEvent.Success)?.value?.primaryData
        if (flow == null) {
            extraActionsSkipped = true
            // tryEmit on a MutableStateFlow always succeeds, so the Error is set at once.
            extraActionState.tryEmit(DataEvent.Error(IllegalStateException("Extra action flow data is null")))
        } else {
            startExtraActionFlow(flow, scope)
        }
    }

    /**
     * Unlike the extra flow, a missing context is reported and left as an Error, with no skip flag
     * set.
     */
    fun continueRequiredCompletionFlow(lastAction: ButtonState.PrimaryButton?, scope: CoroutineScope) {
        val flow = lastAction ?: (requiredCompletionStateFlow.value as? DataEvent.Success)?.value?.primaryData
        if (flow == null) {
            val exception = IllegalStateException("Required completion context missing")
            ErrorReporter.report(exception, "Required completion context missing in continueRequiredCompletionFlow")
            requiredCompletionState.tryEmit(DataEvent.Error(exception))
            return
        }
        startRequiredCompletionFlow(flow, scope)
    }

    fun startPartnerOffer(partner: InsuranceProvider) {
        partnerOfferInteractor.trackWebQuoteRequested(partner, OfferType.ONBOARDING)
    }

    fun startPartnerOfferWithCorrelation(partner: InsuranceProvider, correlationId: String?) {
        partnerOfferInteractor.trackOfferCorrelation(partner, OfferType.ONBOARDING, correlationId)
    }

    /**
     * Clears all three states and the skip flag, so a later start begins from Idle and extra
     * actions can run again.
     */
    fun reset() {
        requiredActionState.value = DataEvent.Idle
        requiredCompletionState.value = DataEvent.Idle
        extraActionState.value = DataEvent.Idle
        extraActionsSkipped = false
    }

    private fun dismissIfNeeded(action: GenericSurveyScreenData.CompletionAction) {
        if (action.requiresNetwork) {
            // Called before the permission bundle is created, so anything requireOnline throws
            // stops that step before any bundle exists.
            connectivityGuard.requireOnline()
        }
    }


    fun startExtraActionFlow(data: ButtonState.PrimaryButton, scope: CoroutineScope) {

        scope.launchWithStateResults(extraActionState) {
            val newData = try {
                // Any failure here, including the skip check, is reported and turned into
                // DoneResult with the unchanged data, so this flow ends with a Success value
                // rather than an Error.
                check(!extraActionsSkipped) { "Extra actions skipped" }
                getNextExtraActionData(data)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                SurveyResult.DoneResult(data)
            }
            newData
        }
    }

    // Runs the screen's required partner action behind the connectivity guard
    fun startRequiredActionFlow(data: ButtonState.PrimaryButton, scope: CoroutineScope) {
        scope.launchWithStateResults(requiredActionState) {
            when (data.specialAction) {
                is RequiredAction.PartnerQuote -> connectivityGuard.runIfOnline {
                    try {
                        val answers = data.screenResults + bundle.answers
                        partnerOfferInteractor.sendPartnerOfferData(
                            answers,
                            data.specialAction.partner,
                            OfferType.ONBOARDING
                        )
                        SurveyError.DonePrimaryState(data)
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                        // Only InvalidPartner and NotEnoughData become a PartnerDataErrorResult
                        // with a disabled button; any other exception is reported and then
                        // rethrown to launchWithStateResults.
                        if (e !is PartnerOfferException.InvalidPartner && e !is PartnerOfferException.NotEnoughData) {
                            throw e
                        }
                        SurveyError.PartnerDataErrorResult(e, ButtonState.Disabled)
                    }
                }

                is RequiredAction.PartnerWebQuote -> connectivityGuard.runIfOnline {
                    requestWebQuote(data, data.specialAction.partner)
                }

                // A button with no special action completes at once with its data unchanged.
                null -> SurveyError.DonePrimaryState(data)
            }
        }
    }

    private suspend fun getNextExtraActionData(data: ButtonState.PrimaryButton): SurveyResult {
        return coroutineScope {

            // Each branch drops the handled action from newData and recurses, so the walk stops at the first
            // action that yields a result or when firstOrNull returns null.
            val currentAction = data.extraActions.firstOrNull()
            when (currentAction) {
                is ScreenWarning.NotificationPermission -> {
                    val permissionsBundle = notificationPermissionPopUpRepository.createBundleIfNeeded(
                        currentAction.permissionSource, currentAction.permissionViewSource
                    )

                    // List minus removes only the first matching element, so duplicate entries of
                    // the same warning are handled one per pass.
                    val newData = data.copy(extraActions = data.extraActions - currentAction)
                    if (permissionsBundle != null) {
                        SurveyResult.NotificationDataResult(permissionsBundle, newData)
                    } else {

                        getNextExtraActionData(newData)
                    }
                }

                ScreenWarning.DuplicateDogNameWarning -> {

                    val newData = data.copy(extraActions = data.extraActions - currentAction)

                    // A null name is checked as an empty string rather than skipping the duplicate
                    // check.
                    val name: String? = data.screenResults.getIdName()

                    val dogNameTaken = nameInteractor.isDogNameTaken(name ?: "")

                    if (dogNameTaken) {
                        SurveyResult.DuplicateNameWarningResult(newData)
                    } else {

                        getNextExtraActionData(newData)
                    }
                }

                // Reached once the list is empty; the data then carries no extra actions left to
                // run.
                null -> SurveyResult.DoneResult(data)
            }
        }
    }

    private suspend fun getNextRequiredCompletionData(data: ButtonState.PrimaryButton): SurveyOutcome {
        return coroutineScope {

            val currentAction = data.requiredCompletionActions.firstOrNull()
            // Only notification permission actions are handled; each one is removed before the
            // recursion, so the walk ends at the first bundle returned or at an empty list.
            when (currentAction) {
                is PermissionCompletionAction -> {
                    dismissIfNeeded(currentAction)
                    val permissionsBundle: NotificationPermissionBundle? = notificationPermissionPopUpRepository.createBundleIfNeeded(
                        currentAction.permissionSource, currentAction.permissionViewSource
                    )
                    val newData = data.copy(requiredCompletionActions = data.requiredCompletionActions - currentAction)
                    if (permissionsBundle != null) {
                        SurveyOutcome.NotificationDataOutcome(permissionsBundle, newData)
                    } else {
                        getNextRequiredCompletionData(newData)
                    }
                }

                null -> SurveyOutcome.DoneOutcome(data)
            }
        }
    }


    private suspend fun requestWebQuote(
        data: ButtonState.PrimaryButton, partner: InsuranceProvider
    ): SurveyError {
        // Success opens the quote link, OfferResultNone completes the button normally and a
        // PartnerOfferException is reported and shown; any other exception is not caught here.
        return try {
            val answers = data.screenResults + bundle.answers

            val result = partnerOfferInteractor.requestWebQuote(answers, partner, OfferType.ONBOARDING)

            when (result) {
                is OfferResult.OfferResultSuccess -> SurveyError.OpenQuoteLinkResult(result, partner, data)
                OfferResult.OfferResultNone -> SurveyError.DonePrimaryState(data)
            }
        } catch (e: PartnerOfferException) {
            ErrorReporter.report(e)
            SurveyError.DisplayErrorResult(e)
        }
    }

}
