/*
 * Holds the gender picker state and saves the chosen gender for one dog. The picker starts at the
 * index from PropertyBundle. saveDogGender runs in viewModelScope through launchWithResults, which
 * posts the outcome to status. The two events built from status report success and failure to the
 * fragment. When the device is offline, the save fails before any update is attempted.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.gender

import resource.Resource
import livedata.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.enums.Gender
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.withErrorsFrom
import java.net.UnknownHostException

class GenderViewModel(
    private val propertyBundle: PropertyBundle,
    private val dogUpdateInteractor: OfferSyncInteractor,
    private val authService: AuthService,
    private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    val status = MutableLiveData<Resource<Boolean>>()
    /**
     * Both are built from status, where the save result is posted; the fragment reads
     * success from one and errors from the other.
     */
    val navigateBackEvent = Event<Boolean>().bindEvent(status)
    val onError = Event<Throwable>().withErrorsFrom(status)
    /**
     * The value is a gender index, not a Gender; saveDogGender converts it back with
     * Gender.fromIndex.
     */
    val pickerValue = MutableLiveData(propertyBundle.genderIndex)

    fun isUserSignedIn(): Boolean = authService.isAuthenticated()

    fun saveDogGender() {
        viewModelScope.launchWithResults(status) {
            // Throwing here sends the offline case down the same error path, through status to
            // onError, as a failed network call.
            if (!connectivityService.isOnline()) throw UnknownHostException()
            val selectedGender = Gender.fromIndex(pickerValue.value)
            dogUpdateInteractor.updateDogGender(propertyBundle.dogId, selectedGender)
            // This true becomes the success value in status and reaches navigateBackEvent as the
            // signal to go back.
            return@launchWithResults true
        }
    }

    data class PropertyBundle(
        val dogId: String,
        val initialGender: Gender?
    ) {
        val genderIndex: Int
            get() = if (initialGender == null || initialGender == Gender.UNKNOWN) 0 else initialGender.ordinal
    }

}
