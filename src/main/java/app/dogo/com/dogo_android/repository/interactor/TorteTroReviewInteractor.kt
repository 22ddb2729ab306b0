/*
 * Saves a dog's trick item as reviewed, off the caller's thread. reviewItem reads the item's
 * isReviewed flag, trick id and dog id and passes them on. The save starts only when that flag is
 * true. It runs in a new coroutine scope that the caller never waits on.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dogo.trick.TorteTroItem

class TorteTroReviewInteractor(
    private val torteTroRepository: app.dogo.com.dogo_android.repository.local.TorteTroRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private fun setActiveTorteTroReviewed(hasNewUpdates: Boolean?, trickId: String, dogId: String) {
        // Both null and false skip the save.
        if (hasNewUpdates != true) {
            return
        }
        CoroutineScope(dispatcher).launch(InteractorExceptionHandler()) {
            try {
                torteTroRepository.saveTorteTroReviewed(dogId, trickId)
            } catch (e: Exception) {
                // Save failures are reported here and go no further, so the attached handler only
                // receives exceptions thrown outside this try.
                AnalyticsTracker.trackError(e, false)
            }
        }
    }

    fun reviewItem(item: TorteTroItem) {
        setActiveTorteTroReviewed(item.isReviewed, item.trickContent.trickId, item.dogId)
    }
}
