package app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Watches the page load of a quote page opened in the Custom Tab and reports the outcome once.
 *
 * If the page neither loads nor is dismissed within [timeout], the load is reported as
 * [Outcome.Failed].
 */
class QuotePageLoadMonitor(
    private val scope: CoroutineScope,
    private val timeout: Duration = DEFAULT_TIMEOUT,
    private val onOutcome: (Outcome) -> Unit,
) {
    sealed class Outcome {
        /** The page finished loading. */
        data object Loaded : Outcome()

        /** The page failed to load or the timeout elapsed first. */
        data object Failed : Outcome()

        /** The tab was hidden before the load resolved. */
        data object Dismissed : Outcome()
    }

    private var loadJob: Job? = null
    /**
     * Set by both complete and cancel. Once set, no further outcome is reported.
     */
    private var finished = false

    /** Runs [onOutcome] once and tears the page-load watch down; later calls are ignored. */
    private fun complete(outcome: Outcome) {
        if (finished) return
        finished = true
        // When called from the timer itself, this cancels the running job. The code below still
        // runs because it does not suspend.
        loadJob?.cancel()
        onOutcome(outcome)
    }

    /**
     * Stops the pending timer and ignores any later events without reporting an outcome.
     */
    fun cancel() {
        // Unlike complete, this never invokes onOutcome.
        loadJob?.cancel()
        finished = true
    }

    fun onTimeout(): Unit = complete(Outcome.Failed)

    /**
     * Begins watching this tab's page-load: a [timeout] timer reporting [Outcome.Failed]
     * unless the page [onLoaded] (or is dismissed) first.
     */
    fun start() {
        loadJob =
            scope.launch {
                // Cancellable. If the scope is cancelled first, no outcome is reported.
                delay(timeout)
                complete(Outcome.Failed)
            }
    }

    /** The page finished loading. */
    fun onLoaded(): Unit = complete(Outcome.Loaded)

    /** The tab was hidden before the load resolved. */
    fun onDismissed(): Unit = complete(Outcome.Dismissed)

    companion object {
        // Time a page gets to finish loading or be dismissed before Failed is reported.
        private val DEFAULT_TIMEOUT = 10.seconds
    }
}
