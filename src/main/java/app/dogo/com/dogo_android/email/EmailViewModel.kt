/*
 * Checks a typed address and changes the account email to it, optionally re-authenticating first
 * with a password or a provider sign-in. Every path ends in updateEmail. It refuses to start while
 * results holds Loading, then re-authenticates if asked, validates, updates and posts
 * NavigateEvent with the new address. Anything thrown in that coroutine goes to exceptionHandler,
 * which tracks it and posts ShowMessageEvent. messageEvent and onError are derived from results.
 * handleActivityResult forwards the activity result to the interactor and, on RESULT_OK, runs
 * updateEmail again with confirmEmail as its re-authentication step.
 */
package app.dogo.com.dogo_android.email

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.AuthExceptions
import app.dogo.com.dogo_android.util.extensionfunction.observeErrors
import app.dogo.com.dogo_android.util.extensionfunction.observeSuccess
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource

/**
 * Change of the account email (EmailEntryFragment): validates the typed address, re-authenticates
 * when Firebase asks for a recent login, then updates the email and sends its confirmation.
 */
class EmailViewModel(
    private val authInteractor: AuthInteractor,
    private val authService: AuthService,
    private val connectivityService: ConnectivityNetworkChecker,
) : ViewModel() {

    val email = MutableLiveData("")
    val _emptyEmailError = MutableLiveData(false)
    val _emailFormatError = MutableLiveData(false)

    /**
     * True while the typed email carries a validation error; the layout shows the error text then.
     * Typing clears both errors.
     */
    val loading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        // Each source recomputes the OR of both flags from the other flag's current value, so
        // either error alone makes loading true.
        addSource(_emptyEmailError) { value = it == true || _emailFormatError.value == true }
        addSource(_emailFormatError) { value = it == true || _emptyEmailError.value == true }
        // An edit to email clears any set flag, and through the two sources above that turns
        // loading false.
        addSource(email) {
            if (_emptyEmailError.value == true) _emptyEmailError.value = false
            if (_emailFormatError.value == true) _emailFormatError.value = false
        }
    }

    val results = MutableLiveData<Resource<String>>()
    val messageEvent = SingleLiveEvent<String>().observeSuccess(results)
    val onError = SingleLiveEvent<Throwable>().observeErrors(results)

    /**
     * Because the handler replaces Loading with ShowMessageEvent, a later submit is not blocked
     * after a failure.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        AnalyticsTracker.trackError(exception)
        results.value = Resource.ShowMessageEvent(exception)
    }

    /** The provider that a re-authentication goes through ("password", "google.com", ...). */
    fun reauthType(): String? = authService.authProvider

    fun onSubmit() = updateEmail()

    /**
     * The password check runs before validation in the same coroutine, so a wrong password ends
     * the attempt before the email is touched.
     */
    fun submitPassword(password: String) = updateEmail { authInteractor.verifyPassword(password) }

    fun reauthenticate(activity: Activity) {
        // Any other provider, such as "password" or null, starts nothing here.
        when (reauthType()) {
            "google.com" -> updateEmail { authInteractor.signInWithGoogle(activity) }
            "facebook.com" -> updateEmail { authInteractor.signInWithFacebook(activity) }
        }
    }

    /**
     * Every activity result goes to the interactor; a finished provider sign-in then retries the
     * update.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authInteractor.handleActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK retries. A cancelled sign-in leaves results as it was.
        if (resultCode == Activity.RESULT_OK) {
            updateEmail { authInteractor.confirmEmail() }
        }
    }

    private fun updateEmail(reauthenticate: (suspend () -> Unit)? = null) {
        // Ignores calls while an attempt is running, for example a second tap on submit.
        if (results.value is Resource.Loading) return
        viewModelScope.launch(exceptionHandler) {
            results.value = Resource.Loading
            reauthenticate?.invoke()
            // Validation runs after re-authentication, on the current email value, trimmed.
            val newEmail = validEmail(email.value?.trim())
            authInteractor.updateEmail(newEmail)
            results.value = Resource.NavigateEvent(newEmail)
        }
    }

    /** Checks in this order: empty, format, connectivity. */
    private fun validEmail(email: String?): String {
        // For example, "   " trims to empty and throws EmptyEmailException before the format
        // check.
        if (email.isNullOrEmpty()) throw AuthExceptions.EmptyEmailException()
        if (!AuthService.isValidEmail(email)) throw AuthExceptions.EmailFormatException()
        // Connectivity is checked last, so format errors show even while offline.
        if (!connectivityService.isOnline()) throw UnknownHostException()
        return email
    }
}
