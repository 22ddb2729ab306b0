/*
 * Runs the flow that changes the signed-in user's email address. The user types into email, and
 * submitEnabled follows that text plus any true validityEvents. Every public entry point ends in
 * verifyBeforeUpdateEmail: submitPassword, signInWithProvider, verifyCurrentEmail and a successful
 * Google sign-in result in handleActivityResult. Each passes a different AuthRequest, or none.
 * That call then re-authenticates, validates and updates in that order, and reports progress
 * through results and the new address through verifiedEmail.
 */
package app.dogo.com.dogo_android.email

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.login_v2.LoginViewModel
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.AuthExceptions
import app.dogo.com.dogo_android.util.extensionfunction.bindErrors
import resource.Resource
import livedata.Event
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import sdk.Sdk

class EmailChangeViewModel(
    private val authInteractor: AuthInteractor,
    private val authService: AuthService,
    private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    val email = MutableLiveData("")
    val validityEvents = Event<Boolean>()
    /**
     * submitEnabledFrom returns a MediatorLiveData, so a second source can be added. Its own rule
     * decides from the email text, and a true validityEvents value also forces it on.
     */
    val submitEnabled = LoginViewModel.submitEnabledFrom(email)
        .apply {
            addSource(validityEvents) { enableSubmitIfTrue(it) }
        }

    val verifiedEmail = Event<String>()
    /**
     * Holds the latest attempt only: Loading while running, then either Completed("") or
     * LoadFailure, so each new attempt overwrites the last outcome.
     */
    val results = MutableLiveData<Resource<String>>()
    val onError = Event<Throwable>().bindErrors(results)

    // A false validity event leaves the current submit state untouched.
    private fun MediatorLiveData<Boolean>.enableSubmitIfTrue(isValid: Boolean?) {
        if(isValid == true) value = true
    }

    /**
     * Runs optional re-authentication, then validation, then the update. Anything thrown along the
     * way is tracked and posted as Resource.LoadFailure, so verifiedEmail and Completed are set only when
     * every step succeeds.
     */
    private fun verifyBeforeUpdateEmail(authRequest: AuthRequest? = null) {
        // viewModelScope runs on the main thread, so the handler and the coroutine set LiveData
        // values directly rather than posting them.
        val handler = CoroutineExceptionHandler { _, exception ->
            AnalyticsTracker.trackError(exception)
            results.value = Resource.LoadFailure(exception)
        }

        viewModelScope.launch(handler) {
            results.value = Resource.Loading

            // A null request, as from verifyCurrentEmail, skips re-authentication. A sign-in or
            // password check that throws stops the coroutine before validation or the update.
            authRequest?.dispatchAuthRequest()

            val newEmail = validateEmail(email.value?.trim())
            authInteractor.updateEmail(newEmail)

            verifiedEmail.value = newEmail
            results.value = Resource.Completed("")
        }
    }

    /**
     * Maps each request subtype to one AuthInteractor call. The Google and Facebook cases need the
     * Activity carried in the request.
     */
    private suspend fun AuthRequest.dispatchAuthRequest() {
        when(this) {
            is AuthRequest.GoogleProvider -> authInteractor.signInWithGoogle(activity)
            is AuthRequest.FacebookProvider -> authInteractor.signInWithFacebook(activity)
            is AuthRequest.EmailProvider -> authInteractor.verifyPassword(password)
            AuthRequest.ConfirmRequest -> authInteractor.confirmEmail()
        }
    }

    /**
     * Checks run in order and the first failure throws. For example, an empty entry while offline
     * yields EmptyEmailException, not UnknownHostException.
     */
    private fun validateEmail(email: String?): String {
        if (email.isNullOrEmpty()) throw AuthExceptions.EmptyEmailException()
        if (!AuthService.isValidEmail(email)) throw AuthExceptions.EmailFormatException()
        if (!connectivityService.isOnline()) throw UnknownHostException()
        return email
    }

    fun submitPassword(password: String) {
        verifyBeforeUpdateEmail(AuthRequest.EmailProvider(password))
    }

    fun getAuthProvider() = authService.getAuthProvider()
    fun verifyCurrentEmail() = verifyBeforeUpdateEmail()

    sealed class AuthRequest {
        data class EmailProvider(val password: String) : AuthRequest()
        data class GoogleProvider(val activity: Activity) : AuthRequest()
        data class FacebookProvider(val activity: Activity) : AuthRequest()
        object ConfirmRequest : AuthRequest()
    }

    /**
     * The result always goes to authInteractor first. Only an OK result for a Google sign-in
     * request goes on to ConfirmRequest, which calls confirmEmail.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authInteractor.handleActivityResult(requestCode, resultCode, data)
        if (Sdk.isGoogleSignInRequest(requestCode) && resultCode == Activity.RESULT_OK) {
            verifyBeforeUpdateEmail(AuthRequest.ConfirmRequest)
        }
    }

    /**
     * Picks the re-authentication request from the provider string that authService reports for
     * the current account.
     */
    fun signInWithProvider(activity: Activity) {
        // Any other provider does nothing.
        when (getAuthProvider()) {
            "google.com" -> verifyBeforeUpdateEmail(AuthRequest.GoogleProvider(activity))
            "facebook.com" -> verifyBeforeUpdateEmail(AuthRequest.FacebookProvider(activity))
        }
    }
}
