package app.dogo.com.dogo_android.profile.invitation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

/**
 * Accepting a dog parent invitation in [DogInviteAcceptanceActivity]: loads the invitation
 * ([result]), accepts it ([sending]), and tracks the steps the activity walks through: accepted,
 * owner name set, confirmed.
 */
class InvitationViewModel(
    private val userRepository: UserRepository,
    private val authService: AuthService,
    private val networkChecker: ConnectivityNetworkChecker,
) : ViewModel() {

    /** A screen to leave for, in place of the acceptance steps. */
    data class ScreenResult(val nextScreen: BaseScreenKey)

    private var invitationId: String? = null
    private var accepted = false
    private var confirmed = false
    private var navigated = false

    val result = MutableLiveData<Resource<DogParentInvitation>>()
    val loadState: LiveData<Resource<DogParentInvitation>>
        get() = result
    val sending = MutableLiveData<Resource<Boolean>>()

    /** The invitation has loaded: the activity goes on to the next step. */
    val navigateEvent: SingleLiveEvent<DogParentInvitation> = SingleLiveEvent<DogParentInvitation>().bindEvent(result)

    /** The invitation was accepted; true when a confirmation should show first. */
    val acceptResultEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().bindEvent(sending)
    val onErrorEvent: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>()
        .bindErrorEvent(result)
        .bindErrorEvent(sending)
    val popBackEvent = SingleLiveEvent<Boolean>()

    val screenState = MutableSharedFlow<ScreenResult>()

    /** Emits when the flow is given up; the activity starts again from the splash screen. */
    val errorFlow = MutableSharedFlow<Throwable>()

    fun loadInvitation(id: String) {
        invitationId = id
    }

    fun loadData() {
        val id = invitationId ?: return
        viewModelScope.launchResource(result) {
            if (!networkChecker.isOnline()) throw UnknownHostException()
            userRepository.getDogInvite(id)
        }
    }

    fun getInvitation(): DogParentInvitation? = (result.value as? Resource.Completed)?.data

    /** Accepts the invitation shown in [invitation]; nothing happens before it has loaded. */
    fun handleResult(invitation: Resource<DogParentInvitation>?) {
        val loaded = (invitation as? Resource.Completed)?.data ?: return
        if (sending.value is Resource.Loading) return
        viewModelScope.launchResource(sending) {
            if (!networkChecker.isOnline()) throw UnknownHostException()
            userRepository.acceptDogInvite(loaded.inviteId)
            accepted = true
            true
        }
    }

    /** The invitation is turned down: the dialog closes and the flow is left. */
    fun sendInvitation() {
        popBackEvent.value = true
    }

    fun isAccepted(): Boolean = accepted

    fun hasOwner(): Boolean = authService.hasDisplayName

    fun isConfirmed(): Boolean = confirmed

    fun confirm() {
        confirmed = true
    }

    fun markNavigated() {
        navigated = true
    }

    fun clearState() {
        result.value = null
        sending.value = null
        accepted = false
        confirmed = false
    }

    fun reset() {
        viewModelScope.launch {
            errorFlow.emit(IllegalStateException("Dog invitation $invitationId was not accepted"))
        }
    }
}
