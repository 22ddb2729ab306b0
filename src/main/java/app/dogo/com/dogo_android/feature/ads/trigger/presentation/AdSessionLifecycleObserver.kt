/*
 * Ties ad session state to a lifecycle owner. Start lets the tracker release its cooldown, and
 * stop marks it dismissed and cancels any pending coordinator work.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdSessionTracker

class AdSessionLifecycleObserver(
    private val adSessionTracker: AdSessionTracker,
    private val completionAdCoordinator: CompletionAdCoordinator,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        adSessionTracker.releaseIfCooldownElapsed()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Marked before cancelling, so the tracker records the stop even when nothing is pending.
        adSessionTracker.markDismissed()
        completionAdCoordinator.cancelPending()
    }
}
