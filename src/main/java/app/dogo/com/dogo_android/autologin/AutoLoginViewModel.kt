/*
 * Runs a sign-in-by-code flow for a screen and reports each outcome through loadResults.
 * startLoginFlow, startResendLinkFlow, triggerCancellationFlow and retryLastOperation each launch
 * a coroutine that sets Resource.Loading and then a NavigateEvent carrying a FlowResult.
 * onErrorEvent and results are built from loadResults by the observeErrors and observeSuccess
 * extensions. Exceptions thrown in those coroutines go to one shared LoginExceptionHandler.
 * loginCode, partnerType and lastOperation are state shared across calls: resend and retry can
 * only work after startLoginFlow has stored a code, and otherwise fail with MissingTokenException.
 */
package app.dogo.com.dogo_android.autologin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.IsDogPremiumInteractor
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.splashscreen.SplashNextScreenHelper
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.observeErrors
import app.dogo.com.dogo_android.util.extensionfunction.observeSuccess
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ErrorReasonParameter
import app.dogo.shared.models.event.FeatureParameter
import app.dogo.shared.models.event.PartnerTypeParameter
import events.PartnerLoginEvents
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource

class AutoLoginViewModel(
        private val isDogPremiumInteractor: IsDogPremiumInteractor,
        private val preferenceService: PreferenceService,
        private val connectivityService: ConnectivityService,
        private val autoLoginInteractor: AutoLoginInteractor
    ) : ViewModel() {
    val loadResults = MutableLiveData<Resource<FlowResult>>()
    val onErrorEvent = SingleLiveEvent<Throwable>().observeErrors(loadResults)
    val results = SingleLiveEvent<FlowResult>().observeSuccess(loadResults)
    /**
     * Set at the start of loginUser or resendLink, before the network call, so a retry repeats
     * whichever one ran last even if it failed; the handler also reads it to decide Embark failure
     * reporting.
     */
    private var lastOperation: OperationType? = null
    /**
     * Only startLoginFlow writes this, and it does so before the connectivity check, so a retry
     * after an offline failure still has the code.
     */
    private var loginCode: String? = null
    /**
     * Stays GENERIC until startLoginFlow runs; it is passed to the interactor and used in failure
     * analytics.
     */
    private var partnerType: PartnerType = PartnerType.GENERIC

    @Throws(AutoLoginError::class)
    private suspend fun loginUser(code: String): FlowResult.LoginResults {
        lastOperation = OperationType.LOGIN
        val result = autoLoginInteractor.loginUser(code, partnerType)
        // The success event uses the partner type returned by the interactor, not the one
        // requested, and is sent only for Embark.
        if (result.partnerType == PartnerType.EMBARK) {
            AnalyticsTracker.track(PartnerLoginEvents.loginSucceeded().withParameters(PartnerTypeParameter() to result.partnerType.toTrackingName()))
        }
        val helper = setupNextScreenHelper()
        return FlowResult.LoginResults(helper)
    }

    private suspend fun resendLink(code: String): FlowResult.ResendResults {
        lastOperation = OperationType.LINK_RESEND
        autoLoginInteractor.resendLoginToken(code)
        val helper = setupNextScreenHelper()
        return FlowResult.ResendResults(helper)
    }

    /**
     * A failed or null premium lookup is logged and treated as false, so navigation can still
     * proceed; the last constructor argument is always null here.
     */
    private suspend fun setupNextScreenHelper(): SplashNextScreenHelper {
        val isDogPremiumBoolean = try {
            isDogPremiumInteractor.isDogPremium() ?: false
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
            false
        }
        return SplashNextScreenHelper(preferenceService.getOnboardingStatus(), preferenceService.getUserStatus(), isDogPremiumBoolean, null)
    }

    sealed class FlowResult {
        data class CancelResults(
            val nextScreenHelper: SplashNextScreenHelper
        ) : FlowResult()

        data class LoginResults(
            val nextScreenHelper: SplashNextScreenHelper
        ) : FlowResult()

        data class ResendResults(
            val nextScreenHelper: SplashNextScreenHelper
        ) : FlowResult()
    }


    fun startLoginFlow(code: String, partnerType: PartnerType) {
        // Tracked before the coroutine starts, so an attempt later rejected as already in progress
        // or offline is still counted as started.
        if (partnerType == PartnerType.EMBARK) {
            AnalyticsTracker.track(PartnerLoginEvents.loginStarted()
                .withParameters(PartnerTypeParameter() to partnerType.toTrackingName(),
                    FeatureParameter() to "embark",
                    ArticleParams() to "deeplink"))
        }

        viewModelScope.launch(exceptionHandler) {
            // A call made while a flow is still loading is turned into AlreadyInProgressException,
            // which the handler sends to onErrorEvent and leaves loadResults untouched.
            if (loadResults.value == Resource.Loading) {
                throw AlreadyInProgressException()
            }

            this@AutoLoginViewModel.loginCode = code
            this@AutoLoginViewModel.partnerType = partnerType

            // Being offline is raised as UnknownHostException, so it reaches the UI as a
            // ShowMessageEvent like any network failure.
            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }

            val loginCode = this@AutoLoginViewModel.loginCode ?: throw MissingTokenException()
            // Loading is set only after the guard checks pass, so early failures replace the
            // previous state directly with a message event.
            loadResults.value = Resource.Loading

            val flowResult = loginUser(loginCode)
            loadResults.value = Resource.NavigateEvent(flowResult)
        }
    }

    /**
     * Reuses the stored code and partner type from the last startLoginFlow; without one it fails
     * with MissingTokenException.
     */
    fun startResendLinkFlow() {
        viewModelScope.launch(exceptionHandler) {
            if (loadResults.value == Resource.Loading) {
                throw AlreadyInProgressException()
            }

            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }

            val loginCode = this@AutoLoginViewModel.loginCode ?: throw MissingTokenException()
            loadResults.value = Resource.Loading

            val flowResult = resendLink(loginCode)
            loadResults.value = Resource.NavigateEvent(flowResult)
        }
    }

    /**
     * Skips the in-progress and connectivity checks, so it can replace a running flow's Loading
     * state; it only rebuilds the next-screen helper.
     */
    fun triggerCancellationFlow() {
        viewModelScope.launch(exceptionHandler) {
            loadResults.value = Resource.Loading
            val nextScreenHelper = setupNextScreenHelper()
            loadResults.value = Resource.NavigateEvent(FlowResult.CancelResults(nextScreenHelper))
        }
    }

    fun retryLastOperation() {
        // Read before launching, so the chosen operation is fixed even if another flow changes
        // lastOperation meanwhile.
        val operationToRetry = lastOperation
        if (operationToRetry == null) {
            // Retrying with nothing saved is recorded, and then falls back to a login attempt.
            AnalyticsTracker.recordException(RetryWithoutOperationException(), false)
        }
        val operation = operationToRetry ?: OperationType.LOGIN

        viewModelScope.launch(exceptionHandler) {
            if (loadResults.value == Resource.Loading) {
                throw AlreadyInProgressException()
            }

            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }
            val loginCode = this@AutoLoginViewModel.loginCode ?: throw MissingTokenException()
            loadResults.value = Resource.Loading

            val result = when (operation) {
                OperationType.LOGIN -> loginUser(loginCode)
                OperationType.LINK_RESEND -> resendLink(loginCode)
            }
            loadResults.value = Resource.NavigateEvent(result)
        }
    }

    private fun reportError(error: Throwable) {
        // Throwables that are not AutoLoginError, such as UnknownHostException or
        // MissingTokenException, are reported with the Unknown reason.
        val errorType = (error as? AutoLoginError ?: AutoLoginError.Unknown).analyticsReason()
        AnalyticsTracker.track(PartnerLoginEvents.loginFailed().withParameters(PartnerTypeParameter() to partnerType.toTrackingName(),
            ErrorReasonParameter() to errorType))
    }

    private inner class LoginExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AnalyticsTracker.logException(exception)
            if (exception is AlreadyInProgressException) {
                onErrorEvent.value = exception
            } else {
                //only send the error for the login
                if (partnerType == PartnerType.EMBARK && lastOperation == OperationType.LOGIN) {
                    reportError(exception)
                }
                // Replacing Loading here clears the in-progress guard, so the user can retry after
                // any failure except the in-progress rejection.
                loadResults.value = Resource.ShowMessageEvent(exception)
            }
        }
    }

    /**
     * One instance is shared by every launch in this class.
     */
    private val exceptionHandler = LoginExceptionHandler(CoroutineExceptionHandler)

    enum class OperationType {
        LOGIN,
        LINK_RESEND
    }

    class AlreadyInProgressException : IllegalStateException("Tried to start a new login flow while and old one is already in progress")
    class MissingTokenException : Exception()
    private class RetryWithoutOperationException : IllegalStateException("Tried to start a retry flow, with no previous operation saved")

    companion object
}
