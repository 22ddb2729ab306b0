/*
 * Creates invite info for a dog profile and publishes the outcome through a single resultLiveData.
 * The onError and inviteInfo events are both bound to that LiveData, so one result feeds both the
 * fragment's error dialog and its invite dialog.
 */
package app.dogo.com.dogo_android.profile.dogprofile.familysuggestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.profile.invitation.DogParentInviteInfo
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import resource.Resource
import livedata.Event
import java.net.UnknownHostException

class InviteFamilySuggestionViewModel(
    private val connectivityService: ConnectivityNetworkChecker,
    private val dogParentInteractor: DogParentInteractor,
) : ViewModel() {
    /**
     * Single source for all outputs; result exposes this same mutable object rather than a copy.
     */
    private val resultLiveData = MutableLiveData<Resource<DogParentInviteInfo>>()

    val onError: Event<Throwable> = bindErrorEvent(Event<Throwable>(), resultLiveData)
    val result: MutableLiveData<Resource<DogParentInviteInfo>>
        get() = resultLiveData
    val inviteInfo: Event<DogParentInviteInfo> = bindEvent(Event(), resultLiveData)

    fun createInviteInfo(dogProfile: DogProfile) {
        // Runs in viewModelScope, so the work is tied to this view model's lifetime.
        viewModelScope.launchWithResults(resultLiveData) {
            // When offline, the block ends with UnknownHostException before the interactor is
            // called.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            // The interactor's return value is the block's result, delivered through
            // resultLiveData.
            dogParentInteractor.createInviteInfo(dogProfile)
        }
    }
}
