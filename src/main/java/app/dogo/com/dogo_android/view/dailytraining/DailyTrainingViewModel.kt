package app.dogo.com.dogo_android.view.dailytraining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource

/**
 * View model shared by the main screen and its tabs. [loadingState] drives the main screen's
 * loading overlay.
 */
class DailyTrainingViewModel : ViewModel() {
    private val loading = MutableLiveData<Resource<Boolean>>(Resource.Completed(false))

    val loadingState: LiveData<Resource<Boolean>>
        get() = loading
}
