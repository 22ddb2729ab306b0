/*
 * Holds the state for editing one dog's birthday and saves it. The picker state lives in
 * birthdayState, seeded from the bundle's stored time. saveBirthday runs the update in
 * viewModelScope and sends its outcome into saveResults, from which closeEvent and onError are
 * both built.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.birthday

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.profile.dogprofile.DogCreationExceptions
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileViewModel
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import resource.Resource
import java.net.UnknownHostException
import livedata.SingleLiveEvent

class DogPreviewBirthdayViewModel  constructor(
    private val propertyBundle: PropertyBundle,
    private val dogUpdateInteractor: OfferSyncInteractor,
    private val authService: AuthService,
    private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    val saveResults = MutableLiveData<Resource<Boolean>>()
    /**
     * Both events are built from saveResults, and the fragment observes them rather than the
     * Resource itself.
     */
    val closeEvent = SingleLiveEvent<Boolean>().bindEvent(saveResults)
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().bindErrorEvent(saveResults)

    val birthdayState: DogProfileViewModel = DogProfileViewModel(propertyBundle.dogBirthdayTimeMs)

    fun isUserSignedIn(): Boolean {
        return authService.isAuthenticated()
    }

    fun saveBirthday() {
        viewModelScope.launchWithResults(saveResults) {
            // Being offline is reported as an UnknownHostException before any update call, so the
            // interactor is not reached without a network.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }

            val dogId = propertyBundle.dogId ?: throw DogCreationExceptions.MissingId()
            // Reads the current value from birthdayState rather than the bundle, so any change
            // made to that state since creation is what gets saved.
            val birthday = birthdayState.getBirthdayTimeMs()
            dogUpdateInteractor.updateDogBirthday(
                dogId,
                birthday,
            )
            // The block's final value is true once the update has returned without throwing.
            true
        }
    }

    data class PropertyBundle(
        val dogId: String,
        val dogBirthdayTimeMs: Long?,
    )
}
