/*
 * Saves the breed picked in the dog creation breed step on the dog whose id the bundle carries.
 * submitBreed runs the save through launchResource on saveState. onValid and onError are both
 * bound to saveState, so the screen hears of success or failure only through those two events.
 */
package app.dogo.com.dogo_android.dogcreation.breed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * The breed step of dog creation: saves the chosen breed on the new dog; [onValid] says when the
 * step may go on.
 */
class BreedViewModel(
    private val propertyBundle: PropertyBundle,
    private val offerSyncInteractor: OfferSyncInteractor,
    private val connectivityChecker: ConnectivityNetworkChecker,
) : ViewModel() {

    /**
     * Unlike the avatar step, a null id has no fallback to the current dog.
     */
    data class PropertyBundle(val id: String?)

    val saveState = MutableLiveData<Resource<Boolean>>()
    val onValid: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().bindEvent(saveState)
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().bindErrorEvent(saveState)

    fun submitBreed(breed: DogBreed) {
        viewModelScope.launchResource(saveState) {
            // An offline device throws here, so no request is made.
            if (!connectivityChecker.isOnline()) throw UnknownHostException()
            // A null id throws IllegalStateException with this message inside the block, and
            // nothing is sent.
            val dogId = checkNotNull(propertyBundle.id) { "No dog to save the breed on" }
            offerSyncInteractor.updateDogBreed(dogId, breed)
            true
        }
    }
}
