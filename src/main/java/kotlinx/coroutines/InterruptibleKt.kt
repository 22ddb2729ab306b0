package kotlinx.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs the blocking [block] with the given [context]; an interruption of the block
 * is rethrown as a [CancellationException].
 */
public suspend fun <T> runInterruptible(
    context: CoroutineContext = EmptyCoroutineContext,
    block: () -> T
): T = withContext(context) { runBlockingWithParent(coroutineContext, block) }

private fun <T> runBlockingWithParent(coroutineContext: CoroutineContext, block: () -> T): T {
    try {
        val threadState = ThreadState()
        // Arranges for this thread to be interrupted if the job is cancelled while the block runs.
        threadState.setup(coroutineContext.job)
        try {
            return block()
        } finally {
            // Cleared in finally so the thread is not left interrupted after the block returns or
            // throws.
            threadState.clearInterrupt()
        }
    } catch (e: InterruptedException) {
        val ex = CancellationException("Blocking call was interrupted due to parent cancellation")
        ex.initCause(e)
        throw ex
    }
}
