package app.dogo.com.dogo_android.tutorials.clicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsContent
import app.dogo.com.dogo_android.library.tricks.trickdetails.toContent
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import kotlinx.coroutines.launch
import resource.Resource

/**
 * The clicker introduction: loads the clicker trick's name and its steps. A failed load is
 * published as a message event, which the screen answers with a retry dialog.
 */
class ClickerViewModel(
    private val preferenceService: PreferenceService,
    private val getVideoStepsInteractor: GetVideoStepsInteractor,
    private val trickInteractor: GetTrickItemInteractor,
) : ViewModel() {
    val result = MutableLiveData<Resource<TrickDetailsContent?>>()
    val trickName = MutableLiveData<String>()

    init {
        load()
    }

    fun retry() = load()

    private fun load() {
        if (result.value is Resource.Loading) return
        result.value = Resource.Loading
        viewModelScope.launch {
            result.value =
                try {
                    val trick = trickInteractor.getTrickItem(CLICKER_TRICK_ID)
                    trickName.value = trick.content.name
                    Resource.Completed(getVideoStepsInteractor.getTrickDetailsItem(trick)?.toContent(trick.content.name))
                } catch (e: Exception) {
                    Resource.ShowMessageEvent(e)
                }
        }
    }

    private companion object {
        const val CLICKER_TRICK_ID = "id_clicker"
    }
}
