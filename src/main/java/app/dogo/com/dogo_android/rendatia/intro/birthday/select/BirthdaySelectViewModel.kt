/*
 * Screen state for choosing a dog's birthday. A DogProfileViewModel is seeded with the existing
 * birthday, and saveBirthday reads the chosen value from it and sends it through the interactor.
 * The outcome goes to result, and successEvent and onError are both built from result.
 */
package app.dogo.com.dogo_android.rendatia.intro.birthday.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileViewModel
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.extensionfunction.bindError
import app.dogo.com.dogo_android.util.extensionfunction.bindSuccess
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import resource.Resource
import livedata.Event
import java.net.UnknownHostException

class BirthdaySelectViewModel(
    private val propertyBundle: PropertyBundle,
    private val dogUpdateInteractor: OfferSyncInteractor,
    private val connectivityService: ConnectivityNetworkChecker,
) : ViewModel() {
    // =========================================================================
    // Nested classes
    // =========================================================================

    data class PropertyBundle(
        val dogId: String,
        val dogName: String,
        val dogBirthdayTimeMs: Long?,
    )

    /**
     * Holds the birthday that was just saved, so observers can use it without asking dogProfile
     * again.
     */
    data class Results(
        val birthdayTimeMillis: Long,
    )

    // =========================================================================
    // Properties
    // =========================================================================

    val result = MutableLiveData<Resource<Results>>()

    /**
     * Both events are built from result, so they must be declared after it; Kotlin runs property
     * initializers in order.
     */
    val successEvent = Event<Results>().bindSuccess(result)
    val onError = Event<Throwable>().bindError(result)

    /**
     * The initial birthday may be null, which means the dog has no birthday set yet.
     */
    val dogProfile = DogProfileViewModel(propertyBundle.dogBirthdayTimeMs)

    // =========================================================================
    // others
    // =========================================================================

    fun getDogDisplayName(): String = Utilities.getDogNameOrDefault(propertyBundle.dogName, App.app.resources)

    // =========================================================================
    // Functionality
    // =========================================================================

    fun saveBirthday() {
        viewModelScope.launchWithResults(result) {
            // The offline check runs before anything is read or sent. It throws
            // UnknownHostException, so being offline follows the same error path as a failed
            // request.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }

            // The birthday is read only when saving, so the user's latest selection is the one
            // sent.
            val birthday = dogProfile.getBirthdayTimeMs()

            dogUpdateInteractor.updateDogBirthday(
                dogId = propertyBundle.dogId,
                birthdayTimeMillis = birthday,
            )

            // This returned value is what launchWithResults is given as the block's result.
            Results(birthday)
        }
    }
}
