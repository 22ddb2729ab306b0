/*
 * Holds the dog profile tab's state for the selected dog: a profile preview, certificates, streak
 * achievements, a family invite, a profile switch and recording-flow events, plus analytics calls.
 * onDogSelected is the main entry point. It starts the preview load, the achievements load and,
 * when the dog differs from the one shown, the certificates load. Each load runs in viewModelScope
 * and writes its result to its own LiveData. The current value of profilePreview is shared state:
 * onDogSelected, onDogNameChanged and markPreviewDismissed read it to decide what to reload or
 * copy. Errors reach errors from inviteInfoState through bindErrorEvent and from the preview load
 * through ExceptionHandler.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import logging.AppLogger
import resource.Resource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import app.dogo.com.dogo_android.rendatia.calendar.achievement.StreakAchievementsInteractor
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateInteractor
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificatesState
import app.dogo.com.dogo_android.profile.invitation.FamilyInvitation
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.repository.interactor.IsDogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.BrandPageEvent
import app.dogo.shared.models.event.TorteTroEvent
import app.dogo.analytics.AnalyticsEvents
import analytics.NewsletterEvents
import livedata.SingleLiveEvent
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Backs the dog profile tab: preview, certificates, rendatia streaks, family invites, trainer
 * feedback and tab analytics for the selected dog.
 */
@Suppress("LongParameterList")
class DogPreviewViewModel(
    private val preferenceService: PreferenceService,
    private val userRepository: UserRepository,
    private val profilePreviewInteractor: ProfilePreviewInteractor,
    private val tracker: AnalyticsTracker,
    private val authService: AuthService,
    private val connectivityService: ConnectivityService,
    private val dogParentInteractor: DogParentInteractor,
    private val certificateInteractor: CertificateInteractor,
    private val torteTroReviewInteractor: TorteTroReviewInteractor,
    private val isDogPremiumInteractor: IsDogPremiumInteractor,
    private val streakAchievementsInteractor: StreakAchievementsInteractor,
    private val reminderRepository: ReminderRepository,
) : ViewModel() {
    /**
     * Only loadRendatiaAchievements writes this, so it stays false until that load first gets past
     * its checks.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    /**
     * Fires only from loadCertificates, when certificates are still generating and the dog's name
     * is blank.
     */
    val refreshEvents = SingleLiveEvent<Unit>()
    /**
     * Null until the first preview load finishes. Its last value is also read back as state, not
     * only observed as an event.
     */
    val profilePreview = SingleLiveEvent<ProfilePreview>()
    private val _certificates = SingleLiveEvent<Resource<CertificatesState>>()
    val certificates: SingleLiveEvent<Resource<CertificatesState>>
        get() = _certificates
    val rendatiaAchievements = MediatorLiveData<Resource<RendatiaAchievementData>>()
    val profileChangeState = MutableLiveData<Resource<Boolean>>()
    val torteTroEvents = SingleLiveEvent<TorteTroRecordFlowData>()
    private val inviteInfoState = MutableLiveData<Resource<FamilyInvitation>>()
    /**
     * inviteInfo and errors are both bound to inviteInfoState, so one invite request can feed
     * either stream.
     */
    val inviteInfo = SingleLiveEvent<FamilyInvitation>().bindEvent(inviteInfoState)

    val errors = SingleLiveEvent<Throwable>().bindErrorEvent(inviteInfoState)

    /**
     * Used only by loadProfilePreview. Any exception left uncaught in that coroutine is wrapped in
     * a new Exception and posted to errors.
     */
    private inner class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            errors.value = Exception(exception)
        }
    }

    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)

    /**
     * If getProfilePreview throws, profilePreview keeps its previous value and the failure goes to
     * errors through exceptionHandler.
     */
    private fun loadProfilePreview(dogId: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = profilePreviewInteractor.getProfilePreview(dogId)
            profilePreview.value = response
        }
    }

    fun loadCertificates() {
        viewModelScope.launchResource(
            _certificates,
        ) {
            val dogProfile = userRepository.getDogProfile()
            val result = certificateInteractor.getCertificates(dogProfile.id)
            // For example, an Empty result with isGenerating true and name "" emits refreshEvents,
            // while the same result with the name "Rex" does not. The result is returned to
            // _certificates either way.
            if(result is CertificatesState.Empty && result.isGenerating && dogProfile.name.isBlank()) {
                refreshEvents.value = Unit
            }

            result
        }
    }

    fun loadRendatiaAchievements() {
        viewModelScope.launchResource(
            rendatiaAchievements,
        ) {
            val dogProfile = userRepository.getDogProfile()
            // Null goals count as not having the rendatia goal.
            val isRendatiaTrainingGoal = dogProfile.goals?.contains("id_rendatia_training") == true
            // Only active reminders count, so an empty reminder list or one with only inactive
            // reminders gives false.
            val hasReminders = reminderRepository.getMelnoVioByDogId(dogProfile.id).any { it.isActive }
            val shouldDisplaySection = hasReminders || isRendatiaTrainingGoal
            // Here loading reports whether the rendatia section is shown, not whether a request is
            // running.
            _loading.value = shouldDisplaySection
            if (!shouldDisplaySection) {
                // When hidden, the streak interactor is never called, and the data holds a streak
                // of 0 and no achievements.
                RendatiaAchievementData(emptyList(), 0)
            } else {
                // The streak is read first because the achievements are looked up from it.
                val streak = streakAchievementsInteractor.getCurrentStreak()
                val achievements = streakAchievementsInteractor.getStreakAchievements(streak)
                RendatiaAchievementData(achievements, streak)
            }
        }
    }

    fun onDogSelected(dogId: String) {
        // When no preview has loaded yet, this compares null with dogId and gives false, so
        // certificates load on the first selection. Selecting the dog already shown skips the
        // certificates load.
        val sameDog = profilePreview.value?.currentDogProfile?.id == dogId
        loadProfilePreview(dogId)
        loadRendatiaAchievements()
        // Certificates are refetched only when a different dog is picked. Preview and rendatia data
        // always reload.
        if (!sameDog) {
            loadCertificates()
        }
    }

    /**
     * Failures are only logged. On success nothing here reloads the certificates or updates any
     * LiveData.
     */
    fun regenerateCertificates() {
        viewModelScope.launch {
            try {
                val dogId = userRepository.getCurrentDogId()
                certificateInteractor.regenerateCertificates(dogId)
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread with no coroutine or error handling here.
     */
    fun reviewTorteTro(item: TorteTroItem) {
        torteTroReviewInteractor.reviewItem(item)
    }

    /**
     * Records the screen view with "profile_tab" as the source value.
     */
    fun trackProfileTabView() {
        tracker.trackScreenView(
            AnalyticsEvents.profileTab.withParams(
                ArticleParams() to "profile_tab",
            ),
        )
    }

    /**
     * Logs the item's trick description and status, tagged with "profile_tab".
     */
    fun trackTorteTroView(item: TorteTroItem) {
        tracker.logEvent(
            AnalyticsEvents.torteTroViewed().withValues(
                AnalyticsEvent(),
                item.trickDescription,
                TorteTroEvent(),
                item.status,
                ArticleParams(),
                "profile_tab",
            ),
        )
    }

    /**
     * Logs the chosen dog id with "profile_tab" as the source. It does not change the selected
     * dog.
     */
    fun trackDogSelected(dogId: String) {
        tracker.logEvent(
            NewsletterEvents.dogSelected().withValues(
                ArticleParams(),
                "profile_tab",
                BrandPageEvent(),
                dogId,
            ),
        )
    }

    /**
     * The recording event is emitted only after the premium check succeeds. If the check throws,
     * the exception is logged and no event is sent.
     */
    fun triggerRecordingFlow(item: TorteTroItem) {
        viewModelScope.launch {
            try {
                val isDogPremium = isDogPremiumInteractor.isPremium()
                torteTroEvents.value = TorteTroRecordFlowData(item, isDogPremium)
            } catch (error: Throwable) {
                AnalyticsTracker.logException(error)
            }
        }
    }

    /**
     * Observers see Loading first. NavigateEvent(true) follows only after setCurrentDogId returns.
     */
    fun changeCurrentProfile(dogId: String) {
        viewModelScope.launch {
            profileChangeState.value = Resource.Loading
            userRepository.setCurrentDogId(dogId)
            profileChangeState.value = Resource.NavigateEvent(true)
        }
    }

    fun createInviteInfo(dogProfile: DogProfile) {
        viewModelScope.launchResource(
            inviteInfoState,
        ) {
            // When offline it throws before createInviteInfo runs, so no invite is requested and the
            // failure goes through the resource flow.
            if (!connectivityService.isConnected()) throw UnknownHostException()
            dogParentInteractor.createInviteInfo(dogProfile)
        }
    }

    /** The dog's name was entered in the name dialog: the preview and the certificates load again. */
    fun onDogNameChanged() {
        // If no preview has loaded yet, only the certificates reload, because there is no dog id
        // to reload the preview for.
        profilePreview.value?.currentDogProfile?.id?.let { loadProfilePreview(it) }
        loadCertificates()
    }

    fun markPreviewDismissed() {
        // The dismissal is stored in preferences even when no preview is loaded. The in-memory
        // copy is reposted only if a preview exists.
        preferenceService.isPreviewDismissed = true
        profilePreview.value?.copy(isDismissed = true)?.let { profilePreview.value = it }
    }

    /**
     * streak is 0 and achievements empty when the rendatia section is hidden.
     */
    data class RendatiaAchievementData(
        val achievements: List<AchievementItem>,
        val streak: Int,
    )

    /**
     * Pairs the item with the premium flag read when triggerRecordingFlow ran, so observers get
     * both in one event.
     */
    data class TorteTroRecordFlowData(
        val item: TorteTroItem,
        val isPremium: Boolean,
    )

    companion object
}
