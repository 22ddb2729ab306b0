package app.dogo.com.dogo_android.dogcreation.breed.search

import analytics.EventFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogBreed
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.loadInto
import app.dogo.shared.models.event.BreedSelectedEvent
import resource.Resource

class DogCreationBreedSearchViewModel(
    private val breedRepository: BreedRepository,
    private val tracker: AnalyticsTracker,
) : ViewModel() {

    val result = MutableLiveData<Resource<List<DogBreed>>>()

    fun loadList() {
        viewModelScope.loadInto(result) {
            breedRepository.loadBreeds()
        }
    }

    fun trackBreedSelection(breedId: String) {
        // Pairs the event with the breed id the caller passes in.
        val event = EventFactory.getInstance().create(BreedSelectedEvent() to breedId)
        tracker.trackEvent(event)
    }

    /**
     * Loading runs once per view model instance, so the list is not fetched again when the
     * fragment's view is recreated.
     */
    init {
        loadList()
    }
}
