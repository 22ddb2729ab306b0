package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a [CoroutineContext] as a [CoroutineScope] that is also [AutoCloseable].
 *
 * Will cancel the coroutine context when [close] is called.
 */
internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    /**
     * This shares the given scope's context, so close() also cancels that scope's Job.
     */
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        // This cancels the Job in the context. A context without a Job is left as it is.
        coroutineContext.cancel()
    }

}
