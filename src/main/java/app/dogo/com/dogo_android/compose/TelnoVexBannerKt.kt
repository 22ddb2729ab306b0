/*
 * Shows a tracker program card with a live countdown title inside compose content. The card is an
 * inflated data binding layout hosted by AndroidView, and its title and embedded compose view both
 * show `remainingTime`. While the tracker is counting down, a DisposableEffect runs a fixed rate
 * timer that refreshes `remainingTime` once a second. When the countdown ends the timer stops
 * itself and flips `countingDown`, which zeroes the time. The card is drawn only when `visible` is
 * true and `item` is non-null.
 */
package app.dogo.com.dogo_android.compose

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.extensionfunction.BannerState
import app.dogo.com.dogo_android.util.extensionfunction.LogTrackerCard
import app.dogo.databinding.LayoutDashboardCombinedRendatiaProgramCardBinding
import g3.RendatiaTrackerListener
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

@Composable
fun TelnoVexBanner(modifier: Modifier = Modifier, item: RendatiaTrackerCardItem?, callback: RendatiaTrackerListener, visible: Boolean) {
    val tracker = item?.rendatiaTracker
    // Keyed on the tracker, so a new tracker re-reads whether it is counting down; the timer sets
    // this to false when the countdown ends.
    var countingDown by remember(tracker) { mutableStateOf(item.isCountingDown()) }
    // Not keyed, so it survives item changes; each restart of the effect below either refreshes it
    // or resets it.
    var remainingTime by remember { mutableLongStateOf(item.getRemainingMillis()) }

    // Restarts whenever `countingDown` or `item` changes, and `onDispose` cancels the previous
    // timer before a new one starts.
    DisposableEffect(countingDown, item) {
        var timer: Timer? = null
        if (countingDown && item != null) {
            // Fires at once and then every 1000 ms, so the first value appears without a one
            // second wait; the body runs on the timer's own thread.
            timer = fixedRateTimer("timer", false, 0L, 1000L) {
                if (item.isCountingDown()) {
                    remainingTime = item.getRemainingMillis()
                } else {
                    // Once the tracker leaves countdown mode, the timer zeroes the time and
                    // cancels itself; setting `countingDown` to false restarts the effect, which
                    // then takes the else branch.
                    remainingTime = 0
                    countingDown = false
                    cancel()
                }
            }
        } else {
            // With no countdown running, the title shows zero time.
            remainingTime = 0
        }
        onDispose {
            // Cancels on key changes or when the composable leaves composition, so no tick writes
            // state afterwards.
            timer?.cancel()
        }
    }

    if (visible && item != null) {
        AndroidView(
            modifier = modifier.fillMaxWidth(),
            factory = { context ->
                val binding = LayoutDashboardCombinedRendatiaProgramCardBinding.inflate(LayoutInflater.from(context))
                val bannerState = BannerState(mutableStateOf(item), mutableStateOf(Utilities.formatHhMmSs(remainingTime)), mutableStateOf(callback))
                binding.apply {
                    this.item = item
                    viewModel = callback
                    cardTitle = Utilities.formatHhMmSs(remainingTime)
                }

                binding.label.visibility = View.GONE
                binding.composeView.setContent {
                    LogTrackerCard(bannerState.item.value, bannerState.text.value, bannerState.callback.value)
                }
                // The state holder lets the update block push new values into the compose content
                binding.getRoot().tag = bannerState
                binding.getRoot()
            },
            update = { view ->
                val binding: LayoutDashboardCombinedRendatiaProgramCardBinding? = DataBindingUtil.getBinding(view)
                if (binding != null) {
                    // Runs again on each recomposition, so every timer tick rewrites both the
                    // binding title and the compose state.
                    binding.item = item
                    binding.viewModel = callback
                    val title = Utilities.formatHhMmSs(remainingTime)
                    binding.cardTitle = title

                    (binding.getRoot().tag as? BannerState)?.run {
                        // Reached only if the tag set in `factory` is a BannerState; otherwise
                        // only the binding fields change.
                        this.item.value = item
                        this.text.value = title
                        this.callback.value = callback
                    }
                }
            },
        )
    }
}

/**
 * Milliseconds until the tracker's next state, measured from now; for example, a state due 90000
 * ms from now gives 90000. A null item or tracker gives 0.
 */
private fun RendatiaTrackerCardItem?.getRemainingMillis() : Long {
    return this?.rendatiaTracker?.getMillisTillNextState(Utilities.getCurrentTimeMillis()) ?: 0
}

/**
 * A null item or tracker counts as not counting down.
 */
private fun RendatiaTrackerCardItem?.isCountingDown() =
    this?.rendatiaTracker?.isInCountDownMode(Utilities.getCurrentTimeMillis()) ?: false
