/*
 * Loads a trick's good-example videos into examples as soon as it is constructed, and sends any
 * exception to errors instead. load can be called again to retry.
 */
package app.dogo.com.dogo_android.library.tricks.trainingsession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.GoodTrickExample
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoGoodExamplesInteractor
import app.dogo.com.dogo_android.service.AuthService
import kotlinx.coroutines.launch

/**
 * Loads the good-example videos of a trick; startIndex is the example shown first.
 */
class TrainingSessionViewModel(
    val trickId: String,
    val startIndex: Int,
    private val getGoodExamples: GetTrickVideoGoodExamplesInteractor,
    private val authService: AuthService,
) : ViewModel() {

    private val _examples = MutableLiveData<List<GoodTrickExample>>()
    val examples: LiveData<List<GoodTrickExample>> = _examples

    private val _errors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = _errors

    init {
        load()
    }

    /**
     * Each call starts a new load in viewModelScope, which is cancelled when the view model is
     * cleared. A success replaces the list, and a failure leaves the previous list as it was.
     */
    fun load() {
        viewModelScope.launch {
            try {
                _examples.value = getGoodExamples.getTrickVideos(trickId)
            } catch (e: Exception) {
                _errors.value = e
            }
        }
    }
}
