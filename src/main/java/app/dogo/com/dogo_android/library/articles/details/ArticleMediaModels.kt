/*
 * Drives the article details screen along three paths. load builds a classic or a paged Content
 * into state. Scroll and page callbacks raise a read fraction that pause and onBack save. finish
 * saves the full read, then gathers the care streak, insurance offer, dog details and completion
 * ad into one Completed result. Finish reports twice, through the Event streams and through
 * articleState with the isFinishing-backed loading flag, for the two layouts. readPercentage is
 * shared by all three paths.
 */
package app.dogo.com.dogo_android.library.articles.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.courses.repository.ArticleSaveInteractor
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferResolver
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.FavoriteHelperHost
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.ArticlePageItem
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.local.VideoRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithState
import app.onboarding.InsuranceProvider
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.Event
import popup.PopupService
import resource.Resource
import state.UiState

/**
 * View model of an article's details: loads the classic or paged content, keeps the read progress
 * (scroll position or page), and on finish saves the read and gathers what the next screens need
 * (care streak, insurance offer, completion ad).
 */
class ArticleMediaModels(
    private val bundle: PropertyBundle,
    private val networkChecker: ConnectivityNetworkChecker,
    private val videoRepository: VideoRepository,
    private val courseProgressRepository: ArticleSaveInteractor,
    private val careStreakInteractor: CareStreakInteractor,
    private val analyticsTracker: AnalyticsTracker,
    private val popupService: PopupService,
    adsLockManager: PaywallHelper,
    favoriteHelper: FavoriteHelper,
    private val userRepository: UserRepository,
    private val insuranceOfferResolver: InsuranceOfferResolver,
    private val insuranceOfferPolicy: InsuranceOfferPolicy,
    private val completionAdCoordinator: CompletionAdCoordinator,
    private val houseAdLoader: InterruptiveAdLoader,
) : ViewModel(), FavoriteHelperHost {
    val purchaseHandler: PaywallHelper = adsLockManager
    val favorites: FavoriteHelper = favoriteHelper

    data class PropertyBundle(val article: Article, val lockState: Boolean, val isQuiz: Boolean)

    sealed class Content {
        data class Classic(val article: Article) : Content()

        data class Paged(val pages: List<Page>) : Content()
    }

    data class Page(val item: ArticlePageItem, val media: MediaContent)

    sealed class MediaContent {
        data class ImageMedia(val url: String) : MediaContent()

        data class VideoMedia(
            val url: String,
            val soundOn: Boolean,
            val refreshUrl: (suspend () -> String)?,
        ) : MediaContent()

        object PlaceholderMedia : MediaContent()
    }

    data class DogDetails(val name: String?, val breed: String?)

    sealed class ResultEvent {
        /** Leaving the article: the remove-ads offer may be shown before the screen closes. */
        object RemoveAdsRequired : ResultEvent()

        data class Completed(
            val careStreakData: CareStreakCompletedData,
            val partner: InsuranceProvider?,
            val dogDetails: DogDetails?,
            val completionAdText: String?,
        ) : ResultEvent()
    }

    /**
     * FavoriteHelperHost receives the same favourites helper and runs its work in viewModelScope.
     */
    override val helper get() = favorites
    override val scope get() = viewModelScope

    private val article = bundle.article

    /**
     * Stays Idle until load runs; the Content that load's block returns is what launchWithState
     * puts here.
     */
    private val _state = MutableStateFlow<UiState<Content>>(UiState.Idle)
    val state: StateFlow<UiState<Content>> = _state

    /**
     * With no collector an emitted error is dropped; the one-slot buffer lets a single emit return
     * without waiting on a slow collector.
     */
    private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val errorFlow: SharedFlow<Throwable> = errors

    /** Failures of the finish step; the screen offers to retry it. */
    val adErrors = Event<Throwable>()
    val results = Event<ResultEvent>()

    /** True while the finish step runs, so the finish button can't start it twice. */
    val isFinishing = MutableStateFlow(false)

    /** The same two as the classic layout reads them: the finish button's state and the running flag. */
    val articleState = MutableLiveData<Resource<ResultEvent>>()
    val loading: LiveData<Boolean> = isFinishing.asLiveData()

    /**
     * A fraction from 0 to 1 that only grows while this view model lives.
     */
    private var readPercentage = 0f
    /**
     * Set only for paged articles, so for classic ones it stays 0 and onPageChanged does nothing.
     */
    private var pageCount = 0

    fun load() {
        refreshState()
        purchaseHandler.loadPremiumData(viewModelScope)
        viewModelScope.launchWithState(_state) {
            // Offline fails the load before any video url is requested.
            if (!networkChecker.isOnline()) throw UnknownHostException()
            when (article.detailsType) {
                Article.DetailsType.CLASSIC -> Content.Classic(article)
                Article.DetailsType.PAGED -> {
                    // Pages go through the suspending toContent one after another, so every video
                    // page adds a repository lookup to the load time.
                    pageCount = article.pages.size
                    Content.Paged(article.pages.map { Page(it, it.media.toContent()) })
                }
            }
        }
    }

    /**
     * Both rerun the whole load, including the premium data request.
     */
    fun reload() = load()

    fun retry() = load()

    fun refresh() = refreshState()

    private suspend fun ArticlePageItem.Media.toContent(): MediaContent =
        when (this) {
            is ArticlePageItem.Media.Image -> MediaContent.ImageMedia(url)
            // The url is fetched again when the page becomes current, as stored video links expire.
            is ArticlePageItem.Media.Video ->
                MediaContent.VideoMedia(
                    url = videoRepository.getVimeoVideo(videoId).videoUrl,
                    soundOn = isLocalized,
                    refreshUrl = { videoRepository.getVimeoVideo(videoId, forceNetwork = true).videoUrl },
                )
            ArticlePageItem.Media.None -> MediaContent.PlaceholderMedia
        }

    /**
     * Progress is the viewport's bottom edge over the content height: scrollY 600 with height 800
     * in content 2000 gives 0.7; a height of zero or less is ignored, which also avoids dividing
     * by zero.
     */
    fun onScrolled(scrollY: Int, height: Int, contentHeight: Int) {
        if (contentHeight <= 0) return
        updateProgress((scrollY + height).toFloat() / contentHeight)
    }

    /**
     * Reaching a page counts it as read: index 0 of 4 pages gives 0.25, and the last index, 3,
     * gives 1.
     */
    fun onPageChanged(pageIndex: Int) {
        if (pageCount <= 0) return
        updateProgress((pageIndex + 1).toFloat() / pageCount)
    }

    private fun updateProgress(percentage: Float) {
        // Clamped to 0..1 and never lowered, so scrolling back up keeps the highest point reached;
        // an overscroll value of 1.2 is stored as 1.
        readPercentage = maxOf(readPercentage, percentage.coerceIn(0f, 1f))
    }

    /** The screen went to the background: the progress so far is kept. */
    fun pause() = saveProgress()

    fun onBack() {
        // Progress is saved first, then RemoveAdsRequired is posted for the screen to act on.
        saveProgress()
        results.value = ResultEvent.RemoveAdsRequired
    }

    private fun saveProgress() {
        // Read before launching, so the saved value is the one at call time even if progress moves
        // on.
        val percentage = readPercentage
        viewModelScope.launch {
            try {
                courseProgressRepository.saveScrollProgress(article.articleId, percentage)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AnalyticsTracker.trackError(e)
            }
        }
    }

    fun finish() {
        // The flag is checked and set on the calling thread before the coroutine starts, so a
        // second tap returns here.
        if (isFinishing.value) return
        isFinishing.value = true
        articleState.value = Resource.Loading
        viewModelScope.launch {
            try {
                if (!networkChecker.isOnline()) throw UnknownHostException()
                // Setting 1 here means any later pause or onBack also saves full progress.
                readPercentage = 1f
                courseProgressRepository.saveScrollProgress(article.articleId, readPercentage)
                courseProgressRepository.saveReadArticle(article.articleId)
                val streakData = careStreakInteractor.getStreakCompletedData()
                // A resolved offer counts only if the policy finds it eligible; otherwise partner
                // is null.
                val partner = insuranceOfferResolver.resolveOffer(article)?.takeIf { insuranceOfferPolicy.isEligible(it) }
                // The dog profile is read only when there is a partner to show it with.
                val dogDetails = partner?.let { userRepository.getCurrentDogProfile()?.toDetails() }
                val completionAdId =
                    completionAdCoordinator.onActionCompleted(
                        AdTrigger.FINISH_READING_TAPPED,
                        hasRatePrompt = streakData.shouldShowLorneZo,
                    )
                // results is set first and articleState mirrors that same event, so both layouts
                // see the one Completed.
                results.value = ResultEvent.Completed(streakData, partner, dogDetails, completionAdId)
                results.value?.let { articleState.value = Resource.Completed(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any failure, offline included, reaches both the retry offer and articleState as
                // a LoadFailure.
                adErrors.value = e
                articleState.value = Resource.LoadFailure(e)
            } finally {
                // Reset on success, failure and cancellation alike, so finish can run again.
                isFinishing.value = false
            }
        }
    }

    /**
     * breed carries the profile's breed id, not a name.
     */
    private fun DogProfile.toDetails() = DogDetails(name = name, breed = breedId)

    /** A quiz follows its theory article, so the quiz's own completion decides the ad. */
    fun onQuizStarted() = completionAdCoordinator.cancelPending()

    /**
     * A failure is emitted on errorFlow and returns null, so null means either no profile or a
     * failed read.
     */
    suspend fun loadDogProfile(): DogProfile? =
        try {
            userRepository.getCurrentDogProfile()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errors.emit(e)
            null
        }
}
