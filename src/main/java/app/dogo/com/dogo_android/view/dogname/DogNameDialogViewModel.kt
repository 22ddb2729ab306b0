/*
 * Checks and saves a dog name for the current user. saveResults trims the input, rejects lengths
 * outside 1 to 21 with NameExceptions, checks whether the name is taken and updates it. The
 * outcome goes into result, and onSuccess and onError are derived from it.
 */
package app.dogo.com.dogo_android.view.dogname

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.util.exceptions.NameExceptions
import app.dogo.com.dogo_android.util.extensionfunction.bindTo
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResult
import livedata.SingleLiveEvent
import resource.Resource

class DogNameDialogViewModel(
    private val dogUpdateInteractor: DogUpdateInteractor,
    private val userRepository: UserRepository,
    private val nameInteractor: DogNameValidator
) : ViewModel() {

    val result = MutableLiveData<Resource<Boolean>>()

    val name = MutableLiveData("")

    val onSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().bindTo(result)
    val onError: MutableLiveData<Throwable> = MediatorLiveData<Throwable>().apply {
        // Any edit to name clears a shown error, so the message goes away while the user types.
        // The null check avoids emitting when there is nothing to clear.
        addSource(name) {
            if (value != null) {
                value = null
            }
        }
        addSource(result) {
            // Only ShowMessageEvent results carry an error to show. Any other state clears it.
            value = when (it) {
                is Resource.ShowMessageEvent<*> -> it.error
                else -> null
            }
        }
    }

    fun saveResults(name: String) {
        viewModelScope.launchWithResult(result) {
            val newName = name.trim()
            when {
                // For example, "  Rex " trims to "Rex" (3 characters) and passes. Input that is
                // only spaces trims to empty and throws TooShort.
                newName.length < 1 -> throw NameExceptions.TooShort()
                newName.length > 21 -> throw NameExceptions.TooLong()
            }
            // true means the name was free. The update still runs when it is taken, and the result
            // is then false.
            val result = !nameInteractor.isDogNameTaken(newName)
            dogUpdateInteractor.updateDogName(userRepository.getUserId(), newName)
            result
        }
    }
}
