package dogcreation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import kotlinx.coroutines.launch

/**
 * Shared by the dog creation steps of [app.dogo.com.dogo_android.dogcreation.DogCreationActivity]:
 * holds the dog being created and the breed picked in the search dialog.
 */
class DogCreationViewModel(
    private val userRepository: UserRepository,
    private val authService: AuthService,
) : ViewModel() {

    var dogProfile: DogProfile? = null
        private set

    val profile: DogProfile?
        get() = dogProfile

    private var createdDogId: String? = null

    /** Set by the activity when the flow is the user's first screen and still needs an account. */
    var isAccountSetupNeeded: Boolean = false

    /** Written by the breed search dialog and read by the breed step as [breed]. */
    val selection = MutableLiveData<DogBreed?>()

    val breed: LiveData<DogBreed?>
        get() = selection

    fun getCreatedDog(): DogProfile? = dogProfile

    /** The dog being created, as the training reminder step asks for it. */
    fun currentDog(): DogProfile? = dogProfile

    fun setCreatedDogId(dogId: String?) {
        createdDogId = dogId
        reloadProfile()
    }

    fun reloadProfile() {
        val dogId = createdDogId ?: return
        viewModelScope.launch {
            dogProfile = runCatching { userRepository.getDogProfileById(dogId) }.getOrNull() ?: dogProfile
        }
    }

    fun reset() {
        createdDogId = null
        dogProfile = null
        selection.value = null
    }

    fun needsAccountSetup(): Boolean = isAccountSetupNeeded

    fun isUserSignedIn(): Boolean = authService.isAuthenticated
}
