/*
 * Backs a promo screen that fetches avatar images for a campaign and stage, shows up to four of
 * them, and lets the user select, share or save them. Construction starts loadData, which puts a
 * ShareScreenState.Result into mutableState and starts background caching of each image's file
 * into cachingJobs. onEvent handles UI actions. The share path awaits those cached files and sends
 * a ShowShareIntent on effects, while the save path writes temp images and reports the outcome on
 * navigation. Each action re-reads the current Result from mutableState and emits a copy of it,
 * and analytics events carry the campaign and stage from propertyBundle.
 */
package app.dogo.com.dogo_android.feature.avatars

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithUiState
import app.dogo.externalmodel.model.responses.PromoAvatarsResponse
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.ImageIdParam
import app.dogo.shared.models.event.PromptIdParam
import app.dogo.shared.models.event.SeedKey
import app.dogo.shared.models.event.StageIdKey
import app.dogo.com.dogo_android.feature.avatars.domain.AvatarPromoRepository
import app.dogo.analytics.PromoAvatarEvents
import avatar.AvatarImageData
import app.share.ImageAction
import app.share.ShareAction
import app.share.SaveAction
import app.share.ShareScreenState
import app.share.ShareScreenState.Result as ShareScreenModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the promo screen state; all coroutines run in viewModelScope, so pending caching, share
 * and save work ends when the ViewModel is cleared.
 */
class AvatarPromoViewModel(
    val propertyBundle: PropertyBundle,
    private val avatarPromoRepository: AvatarPromoRepository,
    private val tracker: AnalyticsTracker,
    private val storageInteractor: LocalStorageInteractor,
    private val preferenceService: PreferenceService,
) : ViewModel() {

    /**
     * Starts as Idle until loadData finishes; the select, error, share and save handlers do
     * nothing while it is not a Result.
     */
    private val mutableState = MutableStateFlow<ShareScreenState>(ShareScreenState.Idle)
    val state: StateFlow<ShareScreenState> = mutableState.asStateFlow()
    private val effects = MutableSharedFlow<ShareAction>()
    val effectFlow: Flow<ShareAction> = effects.asSharedFlow()
    /**
     * Replays the last value to new collectors; actionDone emits null so a finished save outcome
     * is not replayed again.
     */
    private val navigation = MutableSharedFlow<SaveAction?>(replay = 1)
    val navigationFlow: Flow<SaveAction?> = navigation.asSharedFlow()
    /**
     * Has no replay or buffer, so an error emitted while nothing collects is dropped.
     */
    private val errors = MutableSharedFlow<Throwable>()
    val errorFlow: SharedFlow<Throwable> = errors

    /**
     * Maps an image id to its pending cached-file Uri, where a null result means caching failed. A
     * second image with the same id replaces the earlier job.
     */
    private val cachingJobs = ConcurrentHashMap<String, Deferred<Uri?>>()
    /**
     * cacheMutex lets only one saveFileFromSource call run at a time, for both prefetching and the
     * share fallback; storageMutex does the same for saveTempImage.
     */
    private val cacheMutex = Mutex()
    private val storageMutex = Mutex()

    init {
        loadData()
    }

    /**
     * Starts one IO job per image right away without awaiting it, so files may be ready before the
     * user shares.
     */
    private fun startCachingImages(images: List<AvatarImageData>) {
        images.forEach { image ->
            cachingJobs[image.id] = viewModelScope.async(Dispatchers.IO) {
                try {
                    cacheMutex.withLock {
                        storageInteractor.saveFileFromSource(image.imageUrl)
                    }
                } catch (e: Exception) {
                    // A failure is logged and becomes a null result, which makes the share path
                    // try the download again.
                    AnalyticsTracker.trackError(e)
                    null
                }
            }
        }
    }

    /**
     * Builds the first Result; the block's value and anything it throws are handed to
     * launchWithUiState together with mutableState and errors.
     */
    private fun loadData() {
        viewModelScope.launchWithUiState(mutableState, errors) {
            val response = avatarPromoRepository.getAvatarPromo(
                campaign = propertyBundle.campaign,
                stage = propertyBundle.stage,
            )
            // A single-avatar response shows one image, or a placeholder if the list is empty.
            // Otherwise the list is padded and cut to four: two avatars give two real images and
            // two placeholders, and six avatars give the first four.
            val displayAvatars = if (response.isSingleAvatar()) {
                listOf(
                    response.avatars.firstOrNull() ?: PromoAvatarsResponse.AvatarImageModel.placeholder()
                )
            } else {
                val placeholdersCount = 4
                val placeholders =
                    List(placeholdersCount) { PromoAvatarsResponse.AvatarImageModel.placeholder() }
                (response.avatars + placeholders).take(4)
            }

            // A null entry or an entry with a null id is dropped, so fewer than four images can be
            // shown.
            val wrappedAvatars = displayAvatars.mapNotNull { avatar ->
                avatar?.id?.let { avatarId ->
                    AvatarImageData(
                        id = avatarId,
                        imageUrl = avatar.imageUrl,
                        seed = avatar.seed,
                        promptId = avatar.promptId,
                    )
                }
            }

            // Only images with a source URL can be cached ahead of time
            startCachingImages(wrappedAvatars.filter { it.imageUrl.isNotEmpty() })

            // selectedImageIds comes from response.avatars, not from the padded list, so every
            // real avatar with a non-blank id starts selected and the padding placeholders do not.
            ShareScreenState.Result(
                images = wrappedAvatars,
                toolbarTitle = response.translations.title,
                header = response.translations.topHeader,
                subheader = response.translations.topSubheader,
                bottomPanelHeader = response.translations.bottomHeader,
                bottomPanelSubheader = response.translations.bottomSubheader,
                sharableText = response.translations.fullSharableText(),
                selectedImageIds = response.avatars.mapNotNull { it?.id }.filter { it.isNotBlank() }.toSet(),
                errorImageIds = emptySet(),
            )
        }
    }

    /**
     * True until the preference service reports the promo as seen.
     */
    fun shouldShowPromo() = !preferenceService.isAvatarPromoSeen()

    /**
     * Each event runs in its own coroutine, so two quick events can interleave at their suspension
     * points.
     */
    fun onEvent(event: ImageAction) {
        viewModelScope.launch {
            when (event) {
                is ImageAction.ImageRetried -> effects.emit(ShareAction.ShareCancelled)

                // Shares the selected images that have not failed to load: with selected {a, b}
                // and errors {b}, only a is tracked and shared.
                ImageAction.ImageSelectionCleared -> {
                    val currentState = mutableState.value as? ShareScreenModel ?: return@launch

                    val selectedImages = currentState.images.filter { it.id in currentState.selectedImageIds }
                    val imagesToShare = selectedImages.filterNot { it.id in currentState.errorImageIds }

                    imagesToShare.forEach { image ->
                        trackImageShared(image)
                    }

                    // Show progress only while some image is not cached yet
                    if (imagesToShare.isNotEmpty() &&
                        imagesToShare.any {
                            // A missing job counts as not ready, so the progress flag is shown; if
                            // every job has completed, the flag is skipped.
                            cachingJobs[it.id]?.isCompleted == false || cachingJobs[it.id] == null
                        }
                    ) {
                        mutableState.emit(currentState.copy(isProcessingShare = true))
                    }

                    // This work suspends. Afterwards the state is read again so the flag is
                    // cleared on the latest Result and selection changes made meanwhile are kept.
                    val localUris = withContext(Dispatchers.IO) {
                        imagesToShare.mapNotNull { image ->
                            try {
                                // Uses the prefetched Uri when there is one; a missing job or a
                                // null result falls back to downloading again. Images whose Uri
                                // stays null are left out of the intent.
                                cachingJobs[image.id]?.await()
                                    ?: cacheMutex.withLock {
                                        storageInteractor.saveFileFromSource(image.imageUrl)
                                    }
                            } catch (e: Exception) {
                                AnalyticsTracker.trackError(e)
                                null
                            }
                        }
                    }
                    (mutableState.value as? ShareScreenModel)?.let { latestState ->
                        mutableState.emit(latestState.copy(isProcessingShare = false))
                    }

                    // The intent can list fewer Uris than images chosen, or none, and its text
                    // comes from the snapshot taken before waiting.
                    effects.emit(
                        ShareAction.ShowShareIntent(
                            images = localUris,
                            shareText = currentState.sharableText,
                        )
                    )
                }

                // Emits SaveStarted on the replaying navigation flow.
                ImageAction.ImageSaveCancelled -> navigation.emit(SaveAction.SaveStarted)

                // Clears the replayed navigation value, logs the close event, then emits
                // ShareDismissed.
                ImageAction.ImageDeleted -> {
                    actionDone()
                    trackDismissed()
                    effects.emit(ShareAction.ShareDismissed)
                }

                is ImageAction.AvatarToggled -> {
                    val currentState = mutableState.value as? ShareScreenModel
                    if (currentState != null) {
                        // Toggles membership: an id already in the set is removed, and any other
                        // id is added, even one not among the images.
                        val selectedIds = if (event.imageId in currentState.selectedImageIds) {
                            currentState.selectedImageIds - event.imageId
                        } else {
                            currentState.selectedImageIds + event.imageId
                        }
                        mutableState.emit(currentState.copy(selectedImageIds = selectedIds))
                    }
                }

                is ImageAction.ImageLoadFailed -> {
                    val currentState = mutableState.value as? ShareScreenModel
                    if (currentState != null) {
                        // Adding an id twice leaves the set unchanged; failed ids are skipped when
                        // sharing and saving.
                        val errorIds = currentState.errorImageIds + event.imageId
                        mutableState.emit(currentState.copy(errorImageIds = errorIds))
                    }
                }

                ImageAction.ImagesSaved -> {
                    val currentState = mutableState.value as? ShareScreenModel ?: return@launch

                    // The flag is set before saving starts, whatever the outcome.
                    preferenceService.setAvatarPromoImagesSaved(true)
                    mutableState.emit(currentState.copy(isProcessingSave = true))

                    val selectedImages = currentState.images.filter { it.id in currentState.selectedImageIds }
                    val imagesToSave = selectedImages.filterNot { it.id in currentState.errorImageIds }

                    imagesToSave.forEach { image ->
                        trackImageSaved(image)
                    }

                    // Save failures go to errors rather than the tracker, and that image is
                    // skipped.
                    val savedUris = withContext(Dispatchers.IO) {
                        imagesToSave.mapNotNull { image ->
                            try {
                                storageMutex.withLock {
                                    storageInteractor.saveTempImage(image.imageUrl)
                                }
                            } catch (e: Exception) {
                                errors.emit(e)
                                null
                            }
                        }
                    }
                    (mutableState.value as? ShareScreenModel)?.let { latestState ->
                        mutableState.emit(latestState.copy(isProcessingSave = false))
                    }

                    // One saved image is enough for success: three chosen with one failing still
                    // gives SaveSucceeded, and no image chosen gives SaveFailed.
                    if (savedUris.isNotEmpty()) {
                        navigation.emit(SaveAction.SaveSucceeded)
                    } else {
                        navigation.emit(SaveAction.SaveFailed)
                    }
                }
            }
        }
    }

    fun trackDismissed() {
        tracker.logEvent(
            PromoAvatarEvents.promoAvatarsClose.withParameters(
                StageIdKey() to propertyBundle.stage,
                CampaignIdParam() to propertyBundle.campaign,
            )
        )
    }

    /**
     * Logs one event per image with its prompt, seed and id, plus the screen's stage and campaign.
     */
    fun trackImageSaved(image: AvatarImageData) {
        tracker.logEvent(
            PromoAvatarEvents.promoAvatarSaved.withParameters(
                PromptIdParam() to image.promptId,
                SeedKey() to image.seed,
                ImageIdParam() to image.id,
                StageIdKey() to propertyBundle.stage,
                CampaignIdParam() to propertyBundle.campaign,
            )
        )
    }

    /**
     * Same parameters as trackImageSaved, sent under the shared event.
     */
    fun trackImageShared(image: AvatarImageData) {
        tracker.logEvent(
            PromoAvatarEvents.promoAvatarShared.withParameters(
                PromptIdParam() to image.promptId,
                SeedKey() to image.seed,
                ImageIdParam() to image.id,
                StageIdKey() to propertyBundle.stage,
                CampaignIdParam() to propertyBundle.campaign,
            )
        )
    }

    /**
     * The emit runs in a separate coroutine, so the null may reach navigation after the caller's
     * next step.
     */
    fun actionDone() {
        viewModelScope.launch {
            navigation.emit(null)
        }
    }

    /**
     * Campaign and stage are used both for the repository request and as analytics parameters.
     */
    data class PropertyBundle(
        val campaign: String,
        val stage: String,
    )
}
