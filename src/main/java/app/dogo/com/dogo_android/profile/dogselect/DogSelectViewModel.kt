/*
 * Loads the user's dogs once, at construction, and keeps them with the current dog's index.
 * Meanwhile result carries the current dog's id and whether the premium banner shows. selectDog
 * later stores a new current dog and reports through dogChanged.
 */
package app.dogo.com.dogo_android.profile.dogselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogSelectData
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import kotlinx.coroutines.launch
import resource.Resource

/**
 * Switching between the user's dogs. [dogSelectData] holds the dogs and the current one's
 * position once [result] completes; [result] says whether the premium banner shows.
 */
class DogSelectViewModel(
    private val initialDogId: String,
    private val userRepository: UserRepository,
    private val tracker: AnalyticsTracker,
    private val subscribeInteractor: SubscribeInteractor,
) : ViewModel() {

    data class PremiumData(val dogId: String, val banner: Banner)

    data class Banner(val isVisible: Boolean)

    /**
     * Null until the block in load reaches the assignment below.
     */
    var dogSelectData: DogSelectData? = null
        private set

    val result = MutableLiveData<Resource<PremiumData>>()

    /** Completes with true once the chosen dog is the current one. */
    val dogChanged = MutableLiveData<Resource<Boolean>>()

    init {
        load()
    }

    fun load() {
        viewModelScope.launchResource(result) {
            val dogs = userRepository.dogProfiles().values.toList()
            // An empty initialDogId falls back to the repository's current dog.
            val currentDogId = initialDogId.ifEmpty { userRepository.getCurrentDogId() }
            // indexOfFirst gives -1 for an id not in the list, which becomes 0: with dogs a, b, c,
            // id b gives 1 and id z gives 0.
            val position = dogs.indexOfFirst { it.id == currentDogId }.coerceAtLeast(0)
            dogSelectData = DogSelectData(dogs, position)
            // The banner shows only while the user is not subscribed.
            PremiumData(currentDogId, Banner(isVisible = !subscribeInteractor.isSubscribed()))
        }
    }

    fun selectDog(dogId: String) {
        viewModelScope.launchResource(dogChanged) {
            userRepository.setCurrentDogId(dogId)
            true
        }
    }
}
