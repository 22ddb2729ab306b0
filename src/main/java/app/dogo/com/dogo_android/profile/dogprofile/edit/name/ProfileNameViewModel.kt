/*
 * saveName runs inside launchResource on state. It checks connectivity, trims and length-checks
 * the name, tests for a clash, saves, and returns a SaveState. onNameChecked is derived from state
 * and carries only the taken flag, and onError takes state's failures. A taken name does not block
 * the save; it is reported after the update.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.name

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import app.dogo.com.dogo_android.util.extensionfunction.mapSource
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * Renaming a dog from its profile. A name another of the user's dogs has is saved too; the screen
 * is told so through [onNameChecked].
 */
class ProfileNameViewModel(
    private val args: Args,
    private val dogUpdateInteractor: OfferSyncInteractor,
    private val authService: AuthService,
    private val connectivityService: ConnectivityNetworkChecker,
    private val dogNameValidator: DogNameValidator,
) : ViewModel() {

    /**
     * name is the dog's name when the screen opened. It seeds the editable field and is the
     * baseline for the clash check.
     */
    data class Args(val dogId: String, val name: String)

    data class SaveState(val name: String, val isNameTaken: Boolean)

    data class NameCheckResult(val isNameTaken: Boolean)

    val name = MutableLiveData(args.name)
    val state = MutableLiveData<Resource<SaveState>>()
    /**
     * Built from state through mapSource, so the screen sees only whether the saved name was
     * taken.
     */
    val onNameChecked: SingleLiveEvent<NameCheckResult> =
        SingleLiveEvent<NameCheckResult>().mapSource(state) { NameCheckResult(it.value.isNameTaken) }
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().bindErrorEvent(state)

    fun isUserSignedIn(): Boolean = authService.isAuthenticated

    fun saveName(newName: String) {
        viewModelScope.launchResource(state) {
            if (!connectivityService.isOnline()) throw UnknownHostException()
            // Same limits as the name dialog: 1 to 21 characters after trimming.
            val trimmedName = newName.trim()
            // For example, "  Rex  " trims to "Rex" (3 characters) and passes. A name of 22
            // characters after trimming throws TooLong.
            if (trimmedName.isEmpty()) throw NameExceptions.TooShort()
            if (trimmedName.length > 21) throw NameExceptions.TooLong()
            // The dog's own current name is not a clash.
            val isNameTaken = trimmedName != args.name && dogNameValidator.isDogNameTaken(trimmedName)
            // The name is saved even when isNameTaken is true.
            dogUpdateInteractor.updateDogName(args.dogId, trimmedName)
            SaveState(trimmedName, isNameTaken)
        }
    }
}
