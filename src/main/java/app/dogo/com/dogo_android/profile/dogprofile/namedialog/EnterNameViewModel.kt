/*
 * Validates and saves a new dog name and publishes the outcome into resultState, from which
 * results and onError are derived. saveDogName runs its checks and the update inside
 * launchResource, with resultState as the target.
 */
package app.dogo.com.dogo_android.profile.dogprofile.namedialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import app.dogo.com.dogo_android.util.extensionfunction.forwardError
import app.dogo.com.dogo_android.util.extensionfunction.forwardSuccess
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import livedata.Event
import resource.Resource
import java.net.UnknownHostException

class EnterNameViewModel(
    private val dogId: String,
    private val dogUpdateInteractor: OfferSyncInteractor,
    private val connectivityService: ConnectivityNetworkChecker,
    private val nameInteractor: DogNameValidator,
) : ViewModel() {

    val codeInput = MutableLiveData("")
    val resultState = MutableLiveData<Resource<Results>>()
    val results: Event<Results> = Event<Results>().forwardSuccess(resultState)
    val onError: Event<Throwable> = Event<Throwable>().forwardError(resultState)

    fun saveDogName(name: String) {
        viewModelScope.launchResource(resultState) {
            // The connectivity check runs first, so an offline save fails with
            // UnknownHostException before any validation.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }

            // Length limits apply after trimming. "  Rex  " becomes "Rex" (3) and passes, a blank
            // entry trims to "" and throws TooShort, and 22 characters throws TooLong while 21
            // passes.
            val trimmedName = name.trim()
            if (trimmedName.length < 1) {
                throw NameExceptions.TooShort()
            }
            if (trimmedName.length > 21) {
                throw NameExceptions.TooLong()
            }
            // A taken name does not block the save. It is only reported back through
            // isDuplicateName.
            val isDuplicate = nameInteractor.isDogNameTaken(trimmedName)


            dogUpdateInteractor.updateDogName(dogId, trimmedName)

            return@launchResource Results(trimmedName, isDuplicate)
        }
    }

    data class Results(val newName: String, val isDuplicateName: Boolean)
}
