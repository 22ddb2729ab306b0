/*
 * Runs a suspending request and, when it throws, retries it after a strategy-dependent delay until
 * that strategy's retry limit is reached, then rethrows the last error. The instance keeps a retry
 * counter and the current strategy, both changed inside execute and read by the limit and delay
 * properties. Each failure is logged as a Timber warning prefixed with the context's correlation,
 * operation and data fields.
 */
package app.dogo.com.dogo_android.util.helpers

import android.util.Log
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong

data class RetryRequestHelper(
    private var currentRetry: Int = 0,
    private var retryStrategy: RetryStrategy = RetryStrategy.SIMPLE,
    private val retryContext: RetryContext = RetryContext(),
) {

    enum class RetryStrategy { SIMPLE, LARGE_BACKOFF, NO_RETRY }

    data class RetryContext(
        val correlationId: String? = null,
        val operationName: String? = null,
        val customData: Map<String, Any?>? = null,
        val exceptionStrategyResolver: (Throwable) -> RetryStrategy? = { null },
    )

    suspend fun <T> execute(requestAction: suspend () -> T): T {
        while (true) {
            try {
                return requestAction()
            } catch (e: Throwable) {
                // The resolver may switch the strategy for each exception; a null answer keeps the
                // stored strategy, so a switch also applies to later failures.
                setRetryStrategy(retryContext.exceptionStrategyResolver(e) ?: retryStrategy)

                // The check runs before the counter is incremented, so SIMPLE allows 3 retries (4
                // attempts) and NO_RETRY rethrows on the first failure.
                if (currentRetry >= maxRetries) {
                    logWarning("Request failed after $currentRetry retries, quiting", e)
                    throw e
                }

                logWarning("Request failed, retrying", e)
                waitBeforeRetry()
            }
        }
    }

    private fun setRetryStrategy(strategy: RetryStrategy) {
        retryStrategy = strategy
    }

    private val maxRetries: Int
        get() = when (retryStrategy) {
            RetryStrategy.SIMPLE -> 3
            RetryStrategy.LARGE_BACKOFF -> 4
            RetryStrategy.NO_RETRY -> 0
        }

    private val delay: Long
        get() = when (retryStrategy) {
            RetryStrategy.SIMPLE -> exponentialDelay(currentRetry)
            RetryStrategy.LARGE_BACKOFF -> largeBackoffDelay(currentRetry)
            RetryStrategy.NO_RETRY -> noRetryDelay()
        }

    private suspend fun waitBeforeRetry() {
        // The counter is incremented before delay is read, so the first retry uses attempt 1:
        // SIMPLE waits 1000, 2000, then 4000 ms; LARGE_BACKOFF waits 5 s, 10 min, 30 min, then 1
        // h.
        currentRetry++
        kotlinx.coroutines.delay(delay)
    }

    companion object {
        private val exponentialDelay: (Int) -> Long = { retryAttempt ->
            val delayMs = 1000L

            // Exponential delay: 1s, 2s, 4s, 8s, ... for retry attempts 1, 2, 3, 4, ...
            (2.0.pow((retryAttempt - 1).coerceAtLeast(0)) * delayMs).roundToLong()
        }

        private val largeBackoffDelay: (Int) -> Long = { retryAttempt ->
            when (retryAttempt) {
                1 -> TimeUnit.SECONDS.toMillis(5)
                2 -> TimeUnit.MINUTES.toMillis(10)
                3 -> TimeUnit.MINUTES.toMillis(30)
                else -> TimeUnit.HOURS.toMillis(1)
            }
        }

        private val noRetryDelay = { 0L }

        suspend fun <T> execute(
            retryContext: RetryContext,
            requestAction: suspend () -> T
        ): T {
            // A fresh helper is created, so the counter starts at zero and the strategy at SIMPLE
            // unless the resolver changes it.
            return RetryRequestHelper(retryContext = retryContext).execute(requestAction)
        }
    }

    private fun logWarning(message: String, throwable: Throwable?) {
        log(Log.WARN, message, throwable)
    }

    private fun log(priority: Int, message: String, throwable: Throwable?) {
        // Builds a prefix such as "[Corr: c1][Op: sync] [Data:a=1,b=2]"; with no context fields it
        // is empty, and the logged text starts with a space.
        val contextInfo = buildString {
            retryContext.correlationId?.let { append("[Corr: $it]") }
            retryContext.operationName?.let { append("[Op: $it]") }
            retryContext.customData?.takeIf { it.isNotEmpty() }?.let { data ->
                append(" [Data:")
                append(data.entries.joinToString(",") { (key, value) -> "$key=$value" })
                append("]")
            }
        }

        timber.log.Timber.log(
            priority,
            throwable,
            "$contextInfo $message"
        )
    }
}
