/*
 * Holds the signed-in user's editable name and email, checks the name, and saves it as the display
 * name. The outcome is written to result, and success and onError are both bound to result, so the
 * fragment observes only those two. The initial values are taken once, from the auth record at
 * construction, and a null record gives empty strings.
 */
package app.dogo.com.dogo_android.profile.information

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.UserAuthRecord
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import livedata.Event
import resource.Resource
import java.net.UnknownHostException

class ProfileInformationViewModel(
    private val authInteractor: AuthInteractor,
    authService: AuthService,
    private val connectivityService: ConnectivityNetworkChecker,
    private val nameInteractor: DogNameValidator,
) : ViewModel() {

    private val userAuthRecord: UserAuthRecord? = authService.getUserAuthRecord()

    val userName: MutableLiveData<String> = MutableLiveData(userAuthRecord?.displayName ?: "")

    val userEmail: MutableLiveData<String> = MutableLiveData(userAuthRecord?.email ?: "")

    val result: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    val onError = Event<Throwable>().bindErrorEvent(result)

    val success = Event<Boolean>().bindEvent(result)

    fun saveUserInformation() {
        // The name is read before the coroutine starts, so later edits do not change what this
        // save uses.
        val name = userName.value ?: ""
        viewModelScope.launchWithResults(result) {
            // An offline device fails with UnknownHostException before any name check or network
            // call.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }

            // Trimming happens before the length checks, for example "  Rex  " becomes "Rex" (3
            // characters) and passes, while "   " becomes empty.
            val name = name.trim()

            if (name.length < 1) {
                throw NameExceptions.TooShort()
            }

            // 21 characters is the inclusive upper bound, so a 22-character name fails.
            if (name.length > 21) {
                throw NameExceptions.TooLong()
            }

            // Its return value is not used here.
            nameInteractor.isDogNameTaken(name)

            // Reached only after every check above has passed.
            authInteractor.updateDisplayName(name)
            // The block's value is true, and it is tied to result through launchWithResults.
            true
        }
    }

}
