/*
 * Saves the dog's birthday for the creation flow. BirthdayState starts from the stored birthday in
 * the bundle. saveBirthday checks connectivity and the dog id, then sends the state's milliseconds
 * to the update interactor inside launchWithResult, which reports to saveState. savedEvent and
 * errorEvent are attached to saveState, and the fragment observes them to navigate or to show an
 * error.
 */
package app.dogo.com.dogo_android.dogcreation.birthday

import resource.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.profile.dogprofile.BirthdayState
import app.dogo.com.dogo_android.profile.dogprofile.DogCreationExceptions
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.util.extensionfunction.attachTo
import app.dogo.com.dogo_android.util.extensionfunction.attachToWithDefault
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import livedata.SingleLiveEvent
import java.net.UnknownHostException

class DogCreationBirthdayViewModel(
  private val propertyBundle: PropertyBundle,
  private val dogUpdateInteractor: DogUpdateInteractor,
  private val connectivityService: ConnectivityService,
) : ViewModel() {

  val saveState = MutableLiveData<Resource<Boolean>>()

  val savedEvent = SingleLiveEvent<Boolean>().attachTo(saveState)

  /**
   * This event is private, and onError hands out this same instance.
   */
  private val errorEvent: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().attachToWithDefault(saveState)

  val onError: SingleLiveEvent<Throwable>
    get() = errorEvent

  val dogProfile = BirthdayState(propertyBundle.dogBirthdayTimeMs)

  fun saveBirthday() {
    viewModelScope.launchWithResult(saveState) {
      // When the device is offline, this throws before any update is attempted.
      if (!connectivityService.isConnected()) throw UnknownHostException()

      // A null id, as when the fragment had no profile, ends the save with MissingId.
      val id = propertyBundle.dogId ?: throw DogCreationExceptions.MissingId()
      val timeMs = dogProfile.getTimeMillis()
      dogUpdateInteractor.updateBirthday(
        id = id,
        timeMs = timeMs,
      )

      // This true is the result a completed save passes to saveState.
      true
    }
  }

  /**
   * Both fields are nullable because the fragment fills them from a profile that may be absent.
   */
  data class PropertyBundle(
    val dogId: String?,
    val dogBirthdayTimeMs: Long?,
  )
}
