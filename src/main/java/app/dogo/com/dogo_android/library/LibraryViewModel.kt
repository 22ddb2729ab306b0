/*
 * Drives the library screen: loadList fetches the limited library when online and publishes it
 * through results, and onError is bound to that same LiveData. Each successful fetch also checks
 * whether the workout-unlocked screen should appear, emitting a WorkoutUnlockedResult on
 * navigationEvents. It then logs the daily session card the first time the workout section is both
 * unlocked and enabled. The remaining public methods forward taps to the analytics tracker, some
 * with a category or trick id attached. Flags in App.languageSettings record the one-time
 * workout-access log and the shortcut tap.
 */
package app.dogo.com.dogo_android.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.LibraryEvents
import app.dogo.analytics.TrickEvents
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.com.dogo_android.library.tricks.ActionResults
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.Library
import app.dogo.com.dogo_android.repository.interactor.GetLibraryListInteractor
import app.dogo.com.dogo_android.repository.interactor.ShouldShowWorkoutUnlockedInteractor
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.shared.models.event.CategoryIdKey
import app.dogo.shared.models.event.TrickIdParam
import livedata.Event
import resource.Resource
import java.net.UnknownHostException

class LibraryViewModel(
    private val getLibraryListInteractor: GetLibraryListInteractor,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityNetworkChecker,
    private val dogLocalEntityDao: DogLocalEntityDao,
    private val shouldShowWorkoutUnlockedInteractor: ShouldShowWorkoutUnlockedInteractor,
    private val workoutSessionInteractor: WorkoutSessionInteractor,
    private val userRepository: UserRepository
) : ViewModel() {


    /**
     * Passed by loadList to launchWithResults, which receives the outcome of each load.
     */
    val results = MutableLiveData<Resource<Library>>()

    val onError = Event<Throwable>().bindEvent(results)

    /**
     * Set only when shouldShowWorkoutUnlockedInteractor allows it, carrying the user id and the
     * source of the unlock.
     */
    val navigationEvents = Event<ActionResults.WorkoutUnlockedResult>()

    // Logs the daily session card once, the first time the workout section is unlocked and enabled.
    private fun unlockWorkoutIfEligible(libraryItem: Library) {
        // Both conditions must hold. A locked session or a disabled section returns without
        // touching the flag, so the card can still be logged on a later load.
        if (!libraryItem.workoutSection.workoutSession.isWorkoutSessionUnlocked || !libraryItem.workoutSection.isWorkoutEnabled) return
        if (App.languageSettings.isWorkoutAccessTracked()) return

        // The flag is stored before logging, so every later load returns at the check above.
        App.languageSettings.setWorkoutAccessTracked(true)
        tracker.logEvent(TrickEvents.dailySessionCardDisplayed)
    }

    /**
     * Any exception here is caught and reported, so a failure in the unlock check never propagates
     * to loadList and does not fail the library load.
     */
    private suspend fun triggerWorkoutUnlockIfNeeded() {
        try {
            val userId = userRepository.getUserId()
            // Runs on every online load before the show check, even when no unlock screen ends up
            // being shown.
            workoutSessionInteractor.updateWorkoutCacheIfUnlockedAndUnlockScreenNotYetShown()
            if (shouldShowWorkoutUnlockedInteractor.execute().not()) return

            // A blank stored source falls back to "library_tab"; for example, "" or "  " both
            // become "library_tab".
            val unlockSource = dogLocalEntityDao.findWorkoutUnlockSource(userId).takeIf { it.isNotBlank() } ?: "library_tab"
            navigationEvents.value = ActionResults.WorkoutUnlockedResult(userId, unlockSource)
        } catch (ex: Exception) {
            AnalyticsTracker.trackError(ex)
        }
    }

    fun trackTrickShortcutTapped() {
        tracker.trackEvent(LibraryEvents.libraryTrickShortcutTapped)
    }

    fun trackWorkoutShortcutTapped() {
        // Only the first tap sets the flag, while the event below is tracked on every tap.
        if (App.languageSettings.isWorkoutShortcutTapped().not()) {
            App.languageSettings.setWorkoutShortcutTapped(true)
        }
        tracker.trackEvent(LibraryEvents.libraryWorkoutShortcutTapped)
    }

    fun trackWorkoutAccessed() {
        tracker.logEvent(TrickEvents.memoryWorkoutStarted)
    }

    fun loadList() {
        viewModelScope.launchWithResults(results) {
            // Offline, the block throws UnknownHostException instead of fetching. Online, the
            // fetched library passes through the unlock check and then the eligibility log, and is
            // returned unchanged.
            if (connectivityService.isOnline()) {
                getLibraryListInteractor.getLimitedLibrary()
                    .also { triggerWorkoutUnlockIfNeeded() }
                    .also { unlockWorkoutIfEligible(it) }
            } else {
                throw UnknownHostException()
            }
        }
    }

    fun trackArticleCategories(categories: List<Article.Category>) {
        // One event per list entry: an empty list tracks nothing, and a repeated category is
        // tracked again.
        categories.forEach { category ->
            when (category) {
                Article.Category.ARTICLE -> tracker.trackEvent(LibraryEvents.libraryShowAllArticlesTapped)
                Article.Category.SUPPLY_ARTICLES -> tracker.trackEvent(LibraryEvents.librarySupplyArticlesTapped)
            }
        }
    }

    fun trackArticlesShortcutTapped() {
        tracker.trackEvent(LibraryEvents.libraryArticlesShortcutTapped)
    }

    fun trackCoursesShortcutTapped() {
        tracker.trackEvent(LibraryEvents.libraryCoursesShortcutTapped)
    }

    fun trackGamesShortcutTapped() {
        tracker.trackEvent(LibraryEvents.libraryGamesShortcutTapped)
    }


    fun trackEventOpen() {
        tracker.logEvent(LibraryEvents.showAllProductCategoriesTapped)
    }

    fun trackShowAllProductCategoriesTapped() {
        tracker.logEvent(LibraryEvents.showAllProductCategoriesTapped)
    }

    fun trackShowAllTapped(categoryId: String) {
        // The category id is attached under CategoryIdKey.
        tracker.logEvent(
            LibraryEvents.libraryShowAllTapped.withValue(
                CategoryIdKey(),
                categoryId
            )
        )
    }

    fun trackSubscriptionPromotionTapped() {
        tracker.trackEvent(LibraryEvents.librarySubscriptionPromotionTapped)
    }

    fun trackSupplyArticlesShortcutTapped() {
        tracker.trackEvent(LibraryEvents.librarySupplyArticlesShortcutTapped)
    }

    fun trackTrickTapped(trickId: String) {
        // The trick id is attached under TrickIdParam.
        tracker.logEvent(
            LibraryEvents.libraryTrickTapped.withValue(
                TrickIdParam(),
                trickId
            )
        )
    }
}
