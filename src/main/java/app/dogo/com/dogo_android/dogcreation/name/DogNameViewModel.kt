/*
 * Checks a typed dog name and then either creates a new dog with it or renames an existing dog.
 * The result pairs the dog with a flag telling whether the name is already taken. submitName does
 * all its work through launchResource on saveState. nameSubmitted receives the SubmitResult and
 * onError the thrown exception, both bound to saveState. The name LiveData is separate from
 * submitName's argument, so the caller passes the text explicitly.
 */
package app.dogo.com.dogo_android.dogcreation.name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * The first step of dog creation: creates the dog under the entered name, or renames the dog
 * created earlier in the flow. A name another of the user's dogs has is reported, not refused.
 */
class DogNameViewModel(
    private val userRepository: UserRepository,
    private val offerSyncInteractor: OfferSyncInteractor,
    private val connectivityChecker: ConnectivityNetworkChecker,
    private val dogNameValidator: DogNameValidator,
) : ViewModel() {

    /**
     * isDuplicate only informs the screen, because a taken name is still saved.
     */
    data class SubmitResult(val dog: DogProfile, val isDuplicate: Boolean)

    val name = MutableLiveData("")
    val saveState = MutableLiveData<Resource<SubmitResult>>()
    val nameSubmitted: SingleLiveEvent<SubmitResult> = SingleLiveEvent<SubmitResult>().bindEvent(saveState)
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().bindErrorEvent(saveState)

    fun submitName(dogId: String?, name: String) {
        viewModelScope.launchResource(saveState) {
            // The connectivity check comes before the name checks, so an offline device reports no
            // connection even for an empty name.
            if (!connectivityChecker.isOnline()) throw UnknownHostException()
            // Same limits as the name dialog: 1 to 21 characters after trimming.
            val trimmedName = name.trim()
            // For example, "  Rex  " trims to "Rex", 3 characters, and passes. A name of only
            // spaces trims to empty and throws TooShort.
            if (trimmedName.isEmpty()) throw NameExceptions.TooShort()
            if (trimmedName.length > 21) throw NameExceptions.TooLong()
            // The duplicate check runs before the create or rename, on the trimmed name.
            val isDuplicate = dogNameValidator.isDogNameTaken(trimmedName)
            // A null dogId means the flow holds no dog yet, so one is created. Otherwise the dog
            // is renamed and read back, so the result carries the stored profile.
            val dog = if (dogId == null) {
                offerSyncInteractor.createDog(trimmedName)
            } else {
                offerSyncInteractor.updateDogName(dogId, trimmedName)
                userRepository.getDogProfileById(dogId)
            }
            SubmitResult(dog, isDuplicate)
        }
    }
}
