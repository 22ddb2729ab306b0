/*
 * Holds the signed-in user's editable display name and email and saves a new display name. Both
 * fields start from the auth record read once at construction, or from empty strings when there is
 * none. saveUserInformation runs its checks and the update inside launchWithResult, which is given
 * result. onError and saveSuccess are both derived from that same result LiveData.
 */
package app.dogo.com.dogo_android.profile.information

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.UserAuthRecord
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import app.dogo.com.dogo_android.util.extensionfunction.bindSingleEvent
import app.dogo.com.dogo_android.util.extensionfunction.createSingleEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import resource.Resource
import livedata.SingleLiveEvent
import java.net.UnknownHostException

class UserInformationViewModel(
    private val authInteractor: AuthInteractor,
    authService: AuthService,
    private val connectivityService: ConnectivityService,
    private val nameInteractor: DogNameValidator
) : ViewModel() {

    private val authRecord: UserAuthRecord? = authService.authRecord()

    val displayNameState = MutableLiveData(authRecord?.displayName ?: "")
    val emailState = MutableLiveData(authRecord?.email ?: "")

    val result = MutableLiveData<Resource<Boolean>>()

    val onError = SingleLiveEvent<Throwable>().bindSingleEvent(result)
    val saveSuccess = SingleLiveEvent<Boolean>().createSingleEvent(result)

    /**
     * Steps run in a fixed order: connectivity, trimmed length, the name lookup, then the update.
     * This means an offline user gets UnknownHostException before any name error. A trimmed length
     * from 1 to 21 passes: "  Rex  " becomes "Rex" with 3 characters, a 22-character name throws
     * TooLong and whitespace alone throws TooShort.
     */
    fun saveUserInformation() {
        // The name is read before the coroutine starts, so edits made during the save don't affect
        // it.
        val name = displayNameState.value ?: ""
        viewModelScope.launchWithResult(result) {
            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }
            val nameTrimmed = name.trim()
            if (nameTrimmed.count() < 1) {
                throw NameExceptions.TooShort()
            }
            if (nameTrimmed.count() > 21) {
                throw NameExceptions.TooLong()
            }

            // If this call throws, updateDisplayName is never reached.
            nameInteractor.isDogNameTaken(nameTrimmed)
            authInteractor.updateDisplayName(nameTrimmed)
            true
        }
    }

}
