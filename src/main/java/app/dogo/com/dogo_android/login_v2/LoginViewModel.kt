/*
 * runLogin drives every sign-in. It skips the call while result is Loading, checks connectivity,
 * sets Loading, runs the provider call and then publishes a NavigateEvent. Failures in that
 * coroutine go to exceptionHandler. Email-format errors become a field error with an idle result,
 * and anything else becomes a message event. The loading flag, button state and error stream are
 * all derived from result, so result is the single state the screens watch. Provider screens
 * started from an activity may also settle a pending log-in through handleActivityResult.
 */
package app.dogo.com.dogo_android.login_v2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.AuthExceptions
import app.dogo.com.dogo_android.util.extensionfunction.observeErrors
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource

/**
 * Sign-in of LoginActivity and its screens: provider buttons (Facebook, Google), email and
 * password log-in and registration. A finished sign-in is published on result as a
 * NavigateEvent carrying a LoginResult.
 */
class LoginViewModel(
    val viewSource: String,
    val invitation: DogParentInvitation?,
    val invitationTitleRes: Int?,
    val invitationDescriptionRes: Int?,
    private val authInteractor: AuthInteractor,
    private val authService: AuthService,
    private val preferenceService: PreferenceService,
    private val connectivityService: ConnectivityNetworkChecker,
) : ViewModel() {

    /**
     * ErrorState is the payload type of result. None means idle with nothing to navigate to, and
     * LoginResult is the success payload.
     */
    sealed class ErrorState {
        object None : ErrorState()
    }

    data class LoginUser(val isReturningUser: Boolean)

    data class LoginResult(val user: LoginUser) : ErrorState()

    val result = MutableLiveData<Resource<ErrorState>>()
    /**
     * Completed(true) while a log-in runs, and Completed(false) for any other result.
     */
    val loading: LiveData<Resource<Boolean>> = result.map { Resource.Completed(it is Resource.Loading) }
    /**
     * Starts true, before any result exists, and turns false only while result is Loading.
     */
    val buttonsEnabled: LiveData<Boolean> = MediatorLiveData(true).apply { addSource(result) { value = it !is Resource.Loading } }
    val onError = SingleLiveEvent<Throwable>().observeErrors(result)
    val shouldGoBack = SingleLiveEvent<Boolean>()
    val loginMessage = SingleLiveEvent<LoginMessage>()
    val accountMessage = SingleLiveEvent<Boolean>()
    val messages = SingleLiveEvent<Resource<Boolean>>()

    val name = MutableLiveData("")
    val email = MutableLiveData("")
    val password = MutableLiveData("")
    val confirmPassword = MutableLiveData("")
    /**
     * These have no sources and are set directly by the log-in code. emailError and passwordError
     * are read-only views of them.
     */
    val showEmailError = MediatorLiveData(false)
    val showPasswordError = MediatorLiveData(false)
    val emailError: LiveData<Boolean> get() = showEmailError
    val passwordError: LiveData<Boolean> get() = showPasswordError

    /** Set when the registration's two passwords differ; typing in either clears it. */
    val confirmPasswordError = MediatorLiveData(false).apply {
        // The flag is reset only when set, so typing does not emit a stream of repeated false
        // values.
        addSource(password) { if (value == true) value = false }
        addSource(confirmPassword) { if (value == true) value = false }
    }
    val submitEnabled = submitEnabledFrom(email)

    /**
     * Holds the latest launched log-in so stopObserving can cancel it.
     */
    private var loginJob: Job? = null

    /**
     * Also catches the UnknownHostException thrown before Loading is set. For example, an email of
     * "  " trims to empty, which throws EmptyEmailException; the handler sets showEmailError and
     * leaves result Completed(None), so no message pops up.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        AnalyticsTracker.trackError(exception)
        result.value = when (exception) {
            is AuthExceptions.EmptyEmailException, is AuthExceptions.EmailFormatException -> {
                showEmailError.value = true
                Resource.Completed(ErrorState.None)
            }
            else -> Resource.ShowMessageEvent(exception)
        }
    }

    init {
        // A message passed in by the caller (for example why log-in is needed) is shown once.
        invitationDescriptionRes?.let { loginMessage.value = LoginMessage(it) }
    }

    /** Facebook log-in is offered only outside the dog-parent invitation flow. */
    fun shouldHideFacebookLogin(): Boolean = invitation != null

    fun loginWithFacebook(activity: Activity) = runLogin { authInteractor.signInWithFacebook(activity) }

    fun loginWithSecondarySocial(activity: Activity) = runLogin { authInteractor.signInWithGoogle(activity) }

    /**
     * The primary button signs in with Google and the secondary one with Facebook.
     */
    fun startPrimaryLogin(activity: Activity) = loginWithSecondarySocial(activity)

    fun startSecondaryLogin(activity: Activity) = loginWithFacebook(activity)

    /** Email and password log-in of the email screen. */
    fun onPrimaryClick() = loginWithEmail(newAccount = false)

    /** Registration with email and password. */
    fun onSecondaryClick() = loginWithEmail(newAccount = true)

    /** Registration form: both passwords must match before the account is created. */
    fun onSubmit() {
        // Null passwords count as empty, so two unset fields match and pass this check.
        if (password.value.orEmpty() != confirmPassword.value.orEmpty()) {
            confirmPasswordError.value = true
            return
        }
        loginWithEmail(newAccount = true)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authInteractor.handleActivityResult(requestCode, resultCode, data)
        // A result with no log-in pending changes nothing. This also keeps a finished or failed
        // log-in from being overwritten.
        if (result.value !is Resource.Loading) return
        if (resultCode == Activity.RESULT_OK && authService.isAuthenticated) {
            result.value = Resource.NavigateEvent(loginResult())
        } else {
            // A cancelled provider screen leaves the user on the log-in screen.
            result.value = Resource.Completed(ErrorState.None)
        }
    }

    fun stopObserving() {
        loginJob?.cancel()
        loginJob = null
    }

    fun clearState() {
        name.value = ""
        email.value = ""
        password.value = ""
        confirmPassword.value = ""
        showEmailError.value = false
        showPasswordError.value = false
        // A stuck Loading state is reset so the buttons re-enable and runLogin's guard lets the
        // next attempt through.
        if (result.value is Resource.Loading) result.value = Resource.Completed(ErrorState.None)
    }

    fun goBack() {
        shouldGoBack.value = true
    }

    private fun loginWithEmail(newAccount: Boolean) {
        // The email error is cleared up front. An empty password stops here, before any network
        // use. Email checks run inside the coroutine so their exceptions reach exceptionHandler.
        showEmailError.value = false
        showPasswordError.value = password.value.isNullOrEmpty()
        if (showPasswordError.value == true) return
        runLogin {
            // The email is trimmed before the checks, and a blank name is sent as null.
            val email = email.value?.trim()
            val password = password.value.orEmpty()
            if (email.isNullOrEmpty()) throw AuthExceptions.EmptyEmailException()
            if (!AuthService.isValidEmail(email)) throw AuthExceptions.EmailFormatException()
            authInteractor.loginWithEmail(
                LoginCredentials.EmailCredentials(password, email, name.value?.takeIf { it.isNotBlank() }, newAccount),
            )
        }
    }

    private fun runLogin(login: suspend () -> Unit) {
        // This guard keeps a second tap from starting a parallel log-in.
        if (result.value is Resource.Loading) return
        loginJob = viewModelScope.launch(exceptionHandler) {
            // The connectivity check comes before Loading, so going offline never shows the
            // spinner.
            if (!connectivityService.isOnline()) throw UnknownHostException()
            result.value = Resource.Loading
            login()
            // Reached only when login() returns without throwing.
            result.value = Resource.NavigateEvent(loginResult())
        }
    }

    /** A user whose account already holds a named dog is a returning user. */
    private fun loginResult() = LoginResult(LoginUser(isReturningUser = !preferenceService.getUserStatus()))

    companion object {
        /** True while the given email is not blank. */
        fun submitEnabledFrom(email: LiveData<String>): MediatorLiveData<Boolean> =
            MediatorLiveData<Boolean>().apply {
                // There is no value until email first emits. Like any MediatorLiveData, its source
                // is only followed while it is observed.
                addSource(email) { value = !it.isNullOrBlank() }
            }
    }
}
