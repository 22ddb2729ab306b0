/*
 * On each lifecycle start, checks the repository for a saved pending purchase and, only when one
 * exists, launches recovery through the interactor on the external scope. Any exception from
 * recovery is logged and sent to analytics rather than escaping.
 */
package app.dogo.com.dogo_android.subscription

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Retries recovery of a saved pending purchase each time the app comes to the foreground.
 */
class PendingPurchaseLifecycleObserver(
    private val pendingPurchaseRepository: PendingPurchaseRepository,
    private val makePurchaseInteractor: Lazy<MakePurchaseInteractor>,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        if (pendingPurchaseRepository.get() == null) return

        // The lazy interactor is first resolved here, so it is never created while no purchase is
        // pending.
        val interactor = makePurchaseInteractor.value

        // Launching returns at once, so onStart does not wait for recovery to finish.
        externalScope.launch {
            try {
                interactor.recoverPendingPurchase()
            } catch (ex: Exception) {
                Timber.e(ex, "Recovering the pending purchase on foreground failed")
                AnalyticsTracker.trackError(ex)
            }
        }
    }
}
