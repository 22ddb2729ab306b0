/*
 * Applies a purchase grant by its type, and a FiCollar grant hands off to the Fi gift interactor.
 * Failures other than cancellation are logged and tracked but never thrown to the caller.
 */
package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import timber.log.Timber
import java.util.concurrent.CancellationException

class PurchaseGrantInteractor(
    private val fiGiftInteractor: FiGiftInteractor,
    private val tracker: AnalyticsTracker,
) {
    suspend fun apply(grant: PurchaseGrant) {
        try {
            when (grant) {
                is PurchaseGrant.FiCollar -> fiGiftInteractor.grantGift()
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being tracked as
            // an error.
            throw e
        } catch (e: Exception) {
            Timber.d(e)
            tracker.trackException(e)
        }
    }
}
