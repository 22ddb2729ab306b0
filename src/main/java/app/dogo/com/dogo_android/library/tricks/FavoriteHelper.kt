/*
 * Tracks whether one article or trick is a favorite and flips that flag through
 * FavoritesRepository, with contentType choosing the repository calls and the analytics event.
 * Both refreshState and toggleFavorite write into favoriteResult, and isFavorite and errors are
 * built from it. A toggle puts the helper into an awaiting state. The ADDED or REMOVED change
 * event fires only after both onAnimationFinished and the remote confirmation have arrived, in
 * either order, and the state then returns to None.
 */
package app.dogo.com.dogo_android.library.tricks

import app.dogo.analytics.LibraryEvents
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.repository.local.FavoritesRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import app.dogo.com.dogo_android.util.extensionfunction.toMediator
import app.dogo.com.dogo_android.util.extensionfunction.toSingleEvent
import app.dogo.shared.models.event.ArticleIdParam
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import resource.Resource

class FavoriteHelper(
  private val bundle: PropertyBundle,
  private val favoritesRepository: FavoritesRepository
) {
  data class PropertyBundle(
    val id: String,
    val contentType: ContentType,
    val source: String? = null
  )

  enum class ContentType { ARTICLE, TRICK }

  enum class FavoriteChange { ADDED, REMOVED }

  private val contentId: String = bundle.id
  private val contentType: ContentType = bundle.contentType

  val favoriteResult = MutableLiveData<Resource<Boolean>>(null)
  val isFavorite = MediatorLiveData<Boolean>().toMediator(favoriteResult)
  val errors = SingleLiveEvent<Throwable>().toSingleEvent(favoriteResult)
  val changeEvents = SingleLiveEvent<FavoriteChange>()

  // A change is reported only once both the toggle animation has finished and the remote update confirmed the new state.
  private sealed interface ToggleState {
    data object None : ToggleState

    data class Awaiting(
      val isAnimationFinished: Boolean = false,
      val confirmedNewState: Boolean? = null
    ) : ToggleState
  }

  /**
   * None means no toggle is pending, so onAnimationFinished and confirmState do nothing while it
   * holds.
   */
  private var state: ToggleState = ToggleState.None

  fun onAnimationFinished() {
    val currentState = (state as? ToggleState.Awaiting) ?: return
    state = currentState.copy(isAnimationFinished = true)
    notifyIfConfirmed()
  }

  private fun confirmState(confirmedNewState: Boolean) {
    val currentState = (state as? ToggleState.Awaiting) ?: return
    state = currentState.copy(confirmedNewState = confirmedNewState)
    notifyIfConfirmed()
  }

  private fun notifyIfConfirmed() {
    // Returns unless the animation finished and a state was confirmed. For example, Awaiting(true,
    // null) still waits for the remote, and Awaiting(false, true) still waits for the animation.
    val confirmedState =
      (state as? ToggleState.Awaiting)
        ?.takeIf { it.isAnimationFinished }
        ?.confirmedNewState
        ?: return

    // Resetting before emitting means a repeated onAnimationFinished cannot send the same change
    // twice.
    state = ToggleState.None
    changeEvents.value =
      if (confirmedState) {
        FavoriteChange.ADDED
      } else {
        FavoriteChange.REMOVED
      }
  }

  /**
   * A failed query is only logged and never reaches favoriteResult, so it shows up in neither
   * isFavorite nor errors.
   */
  fun refreshState(scope: CoroutineScope) {
    scope.launch {
      try {
        val result = queryRemoteFavorite()
        favoriteResult.postValue(Resource.Completed(result))
      } catch (e: Exception) {
        timber.log.Timber.e(e)
      }
    }
  }

  fun toggleFavorite(scope: CoroutineScope) {
    trackFavoriteEvent()
    // A null isFavorite counts as not favorite, so a toggle before any refresh asks to add the
    // item.
    val newState = !(isFavorite.value ?: false)
    // Starting a new toggle discards whatever a previous toggle had gathered.
    state = ToggleState.Awaiting()
    scope.launchResource(favoriteResult) {
      val confirmedState = updateRemote(newState)
      // If updateRemote throws, this line is skipped and no change event is emitted for the
      // toggle.
      confirmState(confirmedState)
      confirmedState
    }
  }

  private suspend fun queryRemoteFavorite(): Boolean {
    return when (contentType) {
      ContentType.ARTICLE -> favoritesRepository.isArticleFavorite(contentId)
      ContentType.TRICK -> favoritesRepository.isTrickFavorite(contentId)
    }
  }

  private suspend fun updateRemote(newState: Boolean): Boolean {
    when (contentType) {
      ContentType.ARTICLE -> favoritesRepository.updateArticleFavorites(contentId, newState)
      ContentType.TRICK -> favoritesRepository.updateTrickFavorites(contentId, newState)
    }
    // The requested state is returned as the confirmed one; nothing is read back from the
    // repository.
    return newState
  }

  private fun trackFavoriteEvent() {
    when (contentType) {
      ContentType.ARTICLE -> {
        AnalyticsTracker.trackAppEvent(
          LibraryEvents.favoriteTapped
            .withParams(ArticleIdParam() to contentId)
        )
      }
      // The source may be null and is passed on unchanged.
      ContentType.TRICK -> {
        AnalyticsTracker.trackAppEvent(
          LibraryEvents.favoriteTappedWithDetails
            .withParams(
              TrickIdParam() to contentId,
              ViewSourceParam() to bundle.source
            )
        )
      }
    }
  }
}
