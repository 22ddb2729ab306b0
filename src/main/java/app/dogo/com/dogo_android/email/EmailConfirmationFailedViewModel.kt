/*
 * Backs a screen shown after an email confirmation did not succeed, where the user can resend the
 * verification link. sendNewLink logs the tap, then in viewModelScope sets result to Loading,
 * checks connectivity, asks the auth interactor to send the email and finally publishes the
 * address and Completed. Any exception thrown in that coroutine goes to FailedExceptionHandler,
 * which reports it and writes the same failure into both result and error.
 */
package app.dogo.com.dogo_android.email

import app.dogo.analytics.EmailChangeEvents
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import livedata.Event
import resource.Resource

class EmailConfirmationFailedViewModel(
    private val authService: AuthService,
    private val authInteractor: AuthInteractor,
    private val connectivityService: ConnectivityNetworkChecker,
    private val tracker: AnalyticsTracker,
    val state: ConfirmationStatus,
) : ViewModel() {
    val email = Event<String>()
    val linkSent = Event<Boolean>()
    val error = Event<Throwable>()
    val result = MutableLiveData<Resource<Boolean>>()

    private val exceptionHandler = FailedExceptionHandler()

    /**
     * Installed as the context element of the sendNewLink coroutine, so it runs only for
     * exceptions that escape it, not for the offline early return.
     */
    private inner class FailedExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            AnalyticsTracker.trackError(exception)
            result.value = Resource.LoadFailure(exception)
            error.value = exception
        }
    }

    fun markLinkSent() {
        tracker.logEvent(EmailChangeEvents.changeEmailTapped)
        linkSent.value = true
    }

    fun getUserEmail(): String {
        // Returns an empty string when there is no auth record or its email is null.
        return authService.getUserAuthRecord()?.email ?: ""
    }

    fun sendNewLink() {
        tracker.logEvent(EmailChangeEvents.sendNewLinkTapped)
        viewModelScope.launch(exceptionHandler) {
            result.value = Resource.Loading
            if (!connectivityService.isOnline()) {
                result.value = Resource.LoadFailure(UnknownHostException())
                // A new UnknownHostException is built for each field, so result and error hold
                // different instances.
                error.value = UnknownHostException()
                return@launch
            }
            authInteractor.sendVerificationEmail()
            email.value = getUserEmail()
            result.value = Resource.Completed(true)
        }
    }
}
