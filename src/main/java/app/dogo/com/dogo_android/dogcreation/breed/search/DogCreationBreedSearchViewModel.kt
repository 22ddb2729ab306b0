/*
 * Loads every breed into result when the view model is built, passing the repository call to
 * launchResource with result as its target, and logs a breed-selected analytics event for a given
 * id.
 */
package app.dogo.com.dogo_android.dogcreation.breed.search

import app.dogo.analytics.DogProfileEvents
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import app.dogo.shared.models.event.BreedIdParam
import resource.Resource

class DogCreationBreedSearchViewModel(
    private val breedRepository: BreedRepository,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    val result = MutableLiveData<Resource<List<DogBreed>>>()

    fun loadList() {
        viewModelScope.launchResource(result) {
            breedRepository.getAllBreeds()
        }
    }

    /**
     * Sends the id as the BreedIdParam of the dogBreedSelected event.
     */
    fun trackBreedSelection(breedId: String) {
        val event = DogProfileEvents.dogBreedSelected.withParams(BreedIdParam() to breedId)
        tracker.logEvent(event)
    }

    /**
     * Initializers run in source order, so result already exists when this block starts loading.
     */
    init {
        loadList()
    }
}
