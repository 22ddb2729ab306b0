/*
 * Holds the loading state of the current user's profile preview for the transition fragment. A
 * load starts on construction, and the fragment calls loadProfilePreview again to retry after an
 * error.
 */
package app.dogo.com.dogo_android.profile.dogprofile.transition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.util.extensionfunction.launchWithState
import kotlinx.coroutines.flow.MutableStateFlow
import state.UiState

class DogPreviewTransitionViewModel(
    private val profilePreviewInteractor: ProfilePreviewInteractor,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Starts as Idle. The fragment only reads this flow, and launchWithState receives it to
     * update.
     */
    val previewState = MutableStateFlow<UiState<ProfilePreview>>(UiState.Idle)

    init {
        loadProfilePreview()
    }

    fun loadProfilePreview() {
        // Each call launches a new coroutine in viewModelScope, which is cancelled when the view
        // model is cleared. Repeated calls are not deduplicated here.
        viewModelScope.launchWithState(previewState) {
            profilePreviewInteractor.getProfilePreview(userRepository.getUserId())
        }
    }
}
