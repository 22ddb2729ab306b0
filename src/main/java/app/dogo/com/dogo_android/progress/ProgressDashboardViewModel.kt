/*
 * Loads the progress dashboard into a results LiveData. The dashboard and error streams are both
 * derived from it. Going offline is reported as an UnknownHostException, and the interactor is
 * never called while offline.
 */
package app.dogo.com.dogo_android.progress

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.eventsFrom
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mediatorFrom
import livedata.Event
import resource.Resource
import java.net.UnknownHostException

class ProgressDashboardViewModel(
    private val progressDashboardInteractor: ProgressDashboardInteractor,
    private val connectivityService: ConnectivityNetworkChecker,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    val results: MutableLiveData<Resource<ProgressDashboard>> = MutableLiveData()
    /**
     * Derived from results, so nothing should post to it directly.
     */
    val progressDashboard: MediatorLiveData<ProgressDashboard> = MediatorLiveData<ProgressDashboard>().mediatorFrom(results)
    val errors: Event<Throwable> = Event<Throwable>().eventsFrom(results)

    fun loadList() {
        viewModelScope.launchWithResults(results) {
            // This check runs inside the launched block, so the exception reaches the same
            // handling that launchWithResults gives interactor failures.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            progressDashboardInteractor.getProgressDashboard()
        }
    }
}
