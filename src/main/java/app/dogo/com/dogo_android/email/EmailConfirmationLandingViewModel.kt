/*
 * Runs one confirmation check as soon as it is created and publishes the combined outcome through
 * result. The check reloads the signed-in user and compares its email with the expected one. It
 * then reads the subscription entitlement, and both suspend steps run in sequence inside
 * viewModelScope.
 */
package app.dogo.com.dogo_android.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.AuthService
import kotlinx.coroutines.launch

class EmailConfirmationLandingViewModel(
    private val email: String,
    private val authService: AuthService,
    private val subscribeInteractor: SubscribeInteractor,
) : ViewModel() {
    val result = MutableLiveData<ConfirmationResults>()

    init {
        confirm()
    }

    private fun confirm() {
        viewModelScope.launch {
            val result =
                ConfirmationResults(
                    isUserEmailConfirmed = isUserEmailConfirmed(),
                    isUserNonPremium = isUserNonPremium(),
                )
            this@EmailConfirmationLandingViewModel.result.value = result
        }
    }

    private suspend fun isUserEmailConfirmed(): Boolean {
        // Reload first so the confirmation flag is current
        authService.reloadUser()
        val userAuthRecord = authService.getUserAuthRecord()
        // If the record's email differs from the expected one, this gives false even when that
        // other address is confirmed; a null record also gives false.
        return userAuthRecord != null &&
            this@EmailConfirmationLandingViewModel.email == userAuthRecord.email &&
            userAuthRecord.isEmailConfirmed
    }

    private suspend fun isUserNonPremium(): Boolean {
        val customerInfo = subscribeInteractor.getCustomerInfo()
        // An active entitlement means the user is premium, so this returns false for them.
        return !customerInfo.isEntitlementActive()
    }

    data class ConfirmationResults(
        val isUserEmailConfirmed: Boolean,
        val isUserNonPremium: Boolean,
    )
}
