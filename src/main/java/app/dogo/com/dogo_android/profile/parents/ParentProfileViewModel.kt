/*
 * Loads the parents of one dog profile, creates invites for new parents and removes parents, and
 * exposes the results as LiveData. loadData and createInviteInfo run through launchWithResults,
 * with parentsState and inviteInfoResult as their result holders, and both check connectivity
 * first. removeParent runs in a plain launch with ErrorHandler, which sends any failure to
 * onError. The two Event fields are bound to those result holders when they are built.
 */
package app.dogo.com.dogo_android.profile.parents

import app.dogo.analytics.HealthEvents
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.profile.invitation.DogParentInviteInfo
import app.dogo.com.dogo_android.repository.domain.DogParentUIState
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import livedata.Event
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import resource.Resource

class ParentProfileViewModel(
    private val dogProfile: DogProfile,
    private val dogParentInteractor: DogParentInteractor,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    val parentsState: MutableLiveData<Resource<DogParentUIState>> = MutableLiveData()
    val inviteInfoResult: MutableLiveData<Resource<DogParentInviteInfo>> = MutableLiveData()
    // The names the parents list layout reads.
    val parentStateLiveData: MutableLiveData<Resource<DogParentUIState>> get() = parentsState
    val inviteInfoLiveData: MutableLiveData<Resource<DogParentInviteInfo>> get() = inviteInfoResult

    val inviteInfoFlow: Event<DogParentInviteInfo> =
        Event<DogParentInviteInfo>()
            .bindEvent(inviteInfoResult)
    /**
     * ErrorHandler also sets this event directly when removeParent throws, in addition to its
     * bindings to both result holders.
     */
    val onError: Event<Throwable> = Event<Throwable>()
        .bindErrorEvent(inviteInfoResult)
        .bindErrorEvent(parentsState)


    fun loadData() {
        viewModelScope.launchWithResults(
            loadResult = parentsState
        ) {
            // When offline, an UnknownHostException is thrown before the interactor is called, so
            // no request is made and the failure takes the same exception path as an unreachable
            // host.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            } else {
                dogParentInteractor.getDogParentUiState(dogProfile.id)
            }
        }
    }

    fun createInviteInfo() {
        viewModelScope.launchWithResults(
            loadResult = inviteInfoResult
        ) {
            // This is the same offline check as in loadData. When offline, neither the analytics
            // event nor the invite creation runs.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            } else {
                // Logged only when online and before the invite is created, so it is recorded even
                // if createInviteInfo then fails.
                tracker.logEvent(HealthEvents.inviteAddNew)
                dogParentInteractor.createInviteInfo(dogProfile)
            }
        }
    }

    fun removeParent(parentId: String) {
        // This call has no result holder, so it sets no loading or success state. Only an
        // exception reaches the view model, through ErrorHandler into onError.
        viewModelScope.launch(ErrorHandler(this@ParentProfileViewModel)) {
            dogParentInteractor.removeDogParent(dogProfile.id, parentId)
        }
    }
}
