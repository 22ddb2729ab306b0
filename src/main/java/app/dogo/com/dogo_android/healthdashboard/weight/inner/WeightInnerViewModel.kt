/*
 * Loads the weight screen data through the interactor and exposes it as LiveData. Failures reach
 * results through LoadDataExceptionHandler, and graphEvents holds the selected graph point.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import resource.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.WeightInnerScreenInteractor
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView
import kotlinx.coroutines.launch

class WeightInnerViewModel(
    private val interactor: WeightInnerScreenInteractor,
) : ViewModel() {

    val results = MutableLiveData<Resource<WeightInnerScreenItem>>()
    val graphEvents = MutableLiveData<WeightGraphView.DataPoint?>(null)

    fun loadData(forceRefresh: Boolean = false) {
        // Each call makes a new handler bound to this view model and launches its own coroutine,
        // so repeated calls can run at the same time.
        val exceptionHandler = LoadDataExceptionHandler(this)

        viewModelScope.launch(exceptionHandler) {
            val result = interactor.getWeightInnerScreenItem(forceRefresh)
            results.value = Resource.Completed(result)
        }
    }
}
