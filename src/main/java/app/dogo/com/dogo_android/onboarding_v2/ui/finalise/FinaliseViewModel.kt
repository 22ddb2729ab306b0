/*
 * Ends onboarding and reports whether the user is premium. checkUserState launches a coroutine in
 * viewModelScope that clears the premium-check flag, marks onboarding done, queries the
 * interactor, and then posts the outcome to results for observers.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.finalise

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import kotlinx.coroutines.launch

class FinaliseViewModel(
    private val isDogPremiumInteractor: DogPremiumInteractor,
    private val preferenceService: PreferenceService
) : ViewModel() {

    /**
     * Holds nothing until the first checkUserState coroutine finishes; every later call posts a
     * new Results.
     */
    val results = MutableLiveData<Results>()

    fun checkUserState() {
        viewModelScope.launch {
            // Cleared before the premium query runs, so the flag is already false whatever that
            // query returns or throws.
            preferenceService.isPremiumCheckInProgress = false
            // Reaching finalise ends onboarding, so later launches go past it.
            preferenceService.setOnboardingDone(true)
            // A failed premium check is treated as a non-premium user
            val isUserPremium = kotlin.runCatching {
                isDogPremiumInteractor.isDogPremium()
            }.getOrDefault(false)
            results.value = Results(isUserPremium = isUserPremium)
        }
    }

    data class Results(
        val isUserPremium: Boolean
    )
}
