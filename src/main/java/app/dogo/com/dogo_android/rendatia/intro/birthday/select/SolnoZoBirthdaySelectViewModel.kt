/*
 * Holds the state for choosing one dog's birthday and saving it. The dogProfile state starts from
 * the bundle's stored birthday, which may be null. It is read when saveBirthday runs on
 * viewModelScope through launchWithResult, which is given result. Both birthdayResult and onError
 * are attached to that same result, so screens observe success and failure as single events from
 * one source.
 */
package app.dogo.com.dogo_android.rendatia.intro.birthday.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.profile.dogprofile.BirthdayState
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.util.extensionfunction.attachSingleEvent
import app.dogo.com.dogo_android.util.extensionfunction.attachSingleEventWithDefaults
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult

import livedata.SingleLiveEvent

import resource.Resource

import java.net.UnknownHostException

class SolnoZoBirthdaySelectViewModel(
    private val propertyBundle: PropertyBundle,
    private val dogUpdateInteractor: DogUpdateInteractor,
    private val connectivityService: ConnectivityService,
) : ViewModel() {

    val result = MutableLiveData<Resource<Results>>()
    val birthdayResult: SingleLiveEvent<Results> = SingleLiveEvent<Results>().attachSingleEvent(result)
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().attachSingleEventWithDefaults(result)
    val dogProfile = BirthdayState(propertyBundle.dogBirthdayTimeMs)


    fun saveBirthday() {
        viewModelScope.launchWithResult(result) {
            // When offline, the call fails before any update, with the same exception type a
            // failed host lookup would raise.
            if (!connectivityService.isConnected()) throw UnknownHostException()
            // The time is read once, so the value sent to updateDog is the same value returned in
            // Results.
            val timeMs = dogProfile.getTimeMillis()
            dogUpdateInteractor.updateDog(
                propertyBundle.dogId,
                timeMs,
            )
            Results(timeMs)
        }
    }

    data class Results(val birthdayTimeMillis: Long)

    data class PropertyBundle(
        val dogId: String,
        val dogName: String,
        val dogBirthdayTimeMs: Long?,
    )

    val displayName: String
        get() = DateUtils.formatDogName(propertyBundle.dogName, App.app.resources)


}
