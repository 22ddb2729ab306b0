/*
 * Loads the breed list into result as soon as the view model is created. Picking a breed only logs
 * an analytics event. Saving is a separate call that takes the dog id and reports through
 * loadingIndicator. breedSaved and onError are one-shot events bound to those two LiveData, so
 * load failures and save failures arrive on the same error stream.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.breed

import app.dogo.analytics.DogProfileEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import app.dogo.shared.models.event.BreedIdParam
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * Changing the breed of a dog in its profile: lists the breeds ([result]) and saves the one
 * picked ([loadingIndicator] holds the save).
 */
class DogBreedEditViewModel(
    private val breedRepository: BreedRepository,
    private val dogUpdateInteractor: OfferSyncInteractor,
    private val tracker: AnalyticsTracker,
    private val authService: AuthService,
    private val connectivityService: ConnectivityNetworkChecker,
) : ViewModel() {

    val result = MutableLiveData<Resource<List<DogBreed>>>()
    val loadingIndicator = MutableLiveData<Resource<Boolean>>()
    /**
     * Kept private so only the binding writes it. The screen reads it through breedSavedEvent.
     */
    private val breedSaved = SingleLiveEvent<Boolean>().bindEvent(loadingIndicator)
    /**
     * Errors from both the list load and the save arrive here.
     */
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>()
        .bindErrorEvent(loadingIndicator)
        .bindErrorEvent(result)

    init {
        // Runs once per view model; this code has no reload.
        viewModelScope.launchResource(result) { breedRepository.getAllBreeds() }
    }

    /** Emits true once the picked breed is saved. */
    fun breedSavedEvent(): LiveData<Boolean> = breedSaved

    fun isUserSignedIn(): Boolean = authService.isAuthenticated

    /**
     * Only tracks the pick; the breed is saved through updateDogBreed.
     */
    fun setSelectedBreedId(breedId: String) {
        tracker.logEvent(DogProfileEvents.dogBreedSelected.withParams(BreedIdParam() to breedId))
    }

    fun updateDogBreed(breed: DogBreed, dogId: String) {
        viewModelScope.launchResource(loadingIndicator) {
            // The offline check throws before the update, so the failure lands on loadingIndicator
            // and reaches onError.
            if (!connectivityService.isOnline()) throw UnknownHostException()
            dogUpdateInteractor.updateDogBreed(dogId, breed)
            // The Boolean value that launchResource publishes on loadingIndicator.
            true
        }
    }
}
