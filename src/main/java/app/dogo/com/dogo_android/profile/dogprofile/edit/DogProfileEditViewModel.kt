/*
 * Backs the dog profile edit screen. It loads the profile preview, deletes or leaves a dog, and
 * uploads a new avatar. Each operation runs in viewModelScope through launchInto and writes its
 * Resource into its own result LiveData. One-shot events are built from these results with
 * withSource, and onError gathers all three with withErrorSource. Every operation first checks
 * connectivity and throws UnknownHostException when offline, so no repository call runs without a
 * connection.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchInto
import app.dogo.com.dogo_android.util.extensionfunction.withErrorSource
import app.dogo.com.dogo_android.util.extensionfunction.withSource
import app.dogo.analytics.DogProfileEvents
import resource.Resource
import livedata.SingleLiveEvent
import java.net.UnknownHostException

class DogProfileEditViewModel(
    private val preferenceService: PreferenceService,
    private val userRepository: UserRepository,
    private val profilePreviewInteractor: ProfilePreviewInteractor,
    private val tracker: AnalyticsTracker,
    private val authService: AuthService,
    private val connectivityService: ConnectivityService,
    private val dogUpdateInteractor: DogUpdateInteractor
) : ViewModel() {


    val previewResult = MutableLiveData<Resource<ProfilePreview>>()
    val onPreviewLoaded = SingleLiveEvent<ProfilePreview>().withSource(previewResult)
    val avatarUploadResult = MutableLiveData<Resource<Boolean>>()
    val onAvatarUploaded = SingleLiveEvent<Boolean>().withSource(avatarUploadResult)
    val selectedPreview = SingleLiveEvent<ProfilePreview>()
    /**
     * Declared as MutableLiveData but holds a SingleLiveEvent, so callers see the plain type.
     */
    val removeResult: MutableLiveData<Resource<DogDeleteResults>> = SingleLiveEvent()
    val onDogRemoved = SingleLiveEvent<DogDeleteResults>().withSource(removeResult)

    val onError = SingleLiveEvent<Throwable>()
        .withErrorSource(removeResult)
        .withErrorSource(previewResult)
        .withErrorSource(avatarUploadResult)

    fun isUserSignedIn(): Boolean = authService.isAuthenticated

    /**
     * Copies whatever onPreviewLoaded last held; before any preview has loaded this sets null.
     */
    fun selectCurrentPreview() {
        selectedPreview.value = this.onPreviewLoaded.value
    }

    fun refreshData(dogId: String) {
        viewModelScope.launchInto(previewResult) {
            if (!connectivityService.isConnected())
                throw UnknownHostException()
            profilePreviewInteractor.getProfilePreview(dogId)
        }
    }

    /**
     * The tap is tracked before the connectivity check, so it is logged even when the removal then
     * fails offline.
     */
    fun removeDog(profilePreview: ProfilePreview) {
        tracker.logEvent(DogProfileEvents.dogDeleteTapped)
        viewModelScope.launchInto(removeResult) {
            if (!connectivityService.isConnected())
                throw UnknownHostException()

            // A dog's creator deletes the dog outright, while any other member only removes their
            // own uid from it.
            if(profilePreview.isUserDogsCreator)
                userRepository.deleteDog(profilePreview.currentDogProfile.id)
            else
                userRepository.removeUserFromDog(profilePreview.currentDogProfile.id, authService.getUid())

            // isLastDog is read from the preview passed in, not re-fetched after the removal.
            DogDeleteResults(profilePreview.isLastDog)
        }
    }

    fun saveAndUploadAvatarUri(avatarUri: Uri) {
        viewModelScope.launchInto(avatarUploadResult) {
            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }

            // The avatar goes to the repository's current dog, not to a dog id passed in.
            val dogId = userRepository.getCurrentDogId()
            dogUpdateInteractor.uploadAvatar(dogId, avatarUri)
            // The repository's cached profile is refreshed before the preview is reloaded.
            userRepository.refreshDogProfile(dogId)
            // refreshData starts a separate coroutine into previewResult, so true is emitted
            // without waiting for the preview reload.
            refreshData(dogId)
            true
        }
    }

    /**
     * Stores the edited flag in preferences; nothing here resets it to false.
     */
    fun markEditDone(){
        preferenceService.setProfileEdited(true)
    }

    data class DogDeleteResults(val isLastDog: Boolean)
}
