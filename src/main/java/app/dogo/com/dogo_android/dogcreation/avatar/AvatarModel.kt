/*
 * Uploads a photo picked in the dog creation avatar step as a dog's avatar, then refreshes that
 * dog's profile. setPhotoUri puts the uri in photoUri for the view and runs the upload through
 * launchResource on uploadState. onError is bound to uploadState by bindErrorEvent, so the screen
 * learns of a failure through that event.
 */
package app.dogo.com.dogo_android.dogcreation.avatar

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * The avatar step of dog creation: uploads the cropped photo as the new dog's avatar.
 */
class AvatarModel(
    private val propertyBundle: PropertyBundle,
    private val userRepository: UserRepository,
    private val offerSyncInteractor: OfferSyncInteractor,
    private val connectivityChecker: ConnectivityNetworkChecker,
) : ViewModel() {

    /**
     * dogId may be null. The upload then falls back to the user's current dog.
     */
    data class PropertyBundle(val dogId: String?)

    val photoUri = MutableLiveData<Uri?>()
    val uploadState = MutableLiveData<Resource<Boolean>>()
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().bindErrorEvent(uploadState)

    fun setPhotoUri(uri: Uri) {
        photoUri.value = uri
        viewModelScope.launchResource(uploadState) {
            // The connectivity check comes first, so an offline device ends the block before any
            // upload or profile refresh.
            if (!connectivityChecker.isOnline()) throw UnknownHostException()
            val dogId = propertyBundle.dogId ?: userRepository.getCurrentDogId()
            offerSyncInteractor.uploadAvatar(dogId, uri)
            // The profile is reloaded only after the upload returns, so the refreshed profile can
            // carry the new avatar.
            userRepository.refreshDogProfile(dogId)
            true
        }
    }
}
