/*
 * Lets coroutines suspend on a Play services Task. await delegates to awaitInternal with no token
 * source. An already completed task is resolved at once. Otherwise a completion listener resumes
 * the coroutine through DirectExecutor, which runs it on the thread that completes the task. A
 * failed task rethrows its own exception, and a cancelled task surfaces as coroutine cancellation.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this [Task] completes and returns its result.
 */
public suspend fun <T> Task<T>.await(): T = awaitInternal(null)

/**
 * Awaits this [Task]; if the coroutine is cancelled, [tokenSource] is cancelled as well.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> Task<T>.awaitInternal(tokenSource: CancellationTokenSource?): T {
    // Fast path: already complete.
    if (isComplete) {
        // The exception is checked before isCanceled, so a failed task always throws its own
        // exception, never a CancellationException.
        val e = exception
        return if (e == null) {
            @Suppress("UNCHECKED_CAST")
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
            else result as T
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener { task ->
            val e = task.exception
            when {
                // cont.cancel() makes the suspended caller throw CancellationException, matching
                // the fast path.
                e == null -> if (task.isCanceled) cont.cancel() else cont.resume(task.result)
                else -> cont.resumeWithException(e)
            }
        })
        // When await passes null, cancelling the coroutine only stops the waiting and leaves the
        // Task itself running.
        if (tokenSource != null) {
            cont.invokeOnCancellation { tokenSource.cancel() }
        }
    }
}
