/*
 * Saves the gender picked in the dog creation gender step and then reports whether the user is
 * signed in. genderIndex is the picker's state, seeded from the bundle's gender. onContinue maps
 * the current index back to a Gender and saves it through launchResource on saveState. The Boolean
 * the block returns, the sign-in flag, reaches onSignInStateChanged, and failures reach onError.
 */
package app.dogo.com.dogo_android.dogcreation.gender

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.enums.Gender
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * The gender step of dog creation: saves the chosen gender; [onSignInStateChanged] then tells
 * whether the user is signed in, which decides the next step.
 */
class GenderState(
    private val bundle: PropertyBundle,
    private val offerSyncInteractor: OfferSyncInteractor,
    private val authService: AuthService,
    private val networkChecker: ConnectivityNetworkChecker,
) : ViewModel() {

    /**
     * gender seeds the picker. UNKNOWN and null both leave the index at 0.
     */
    data class PropertyBundle(val dogId: String?, val gender: Gender?)

    /** Index of the chosen gender; 0 (unknown) when none is set. */
    val genderIndex = MutableLiveData(bundle.gender?.takeIf { it != Gender.UNKNOWN }?.ordinal ?: 0)

    val saveState = MutableLiveData<Resource<Boolean>>()
    /**
     * The value emitted is the authentication flag returned at the end of onContinue's block, not
     * a flag for the save.
     */
    val onSignInStateChanged: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().bindEvent(saveState)
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().bindErrorEvent(saveState)

    fun onContinue() {
        viewModelScope.launchResource(saveState) {
            if (!networkChecker.isOnline()) throw UnknownHostException()
            // A missing dog id throws IllegalStateException before anything is saved.
            val dogId = checkNotNull(bundle.dogId) { "No dog to save the gender on" }
            // fromIndex maps the picker index back by entry order. For example, 1 gives FEMALE,
            // and a null or out-of-range index gives UNKNOWN.
            offerSyncInteractor.updateDogGender(dogId, Gender.fromIndex(genderIndex.value))
            // The flag is read after the save, so it reflects the sign-in state at that moment.
            authService.isAuthenticated
        }
    }
}
