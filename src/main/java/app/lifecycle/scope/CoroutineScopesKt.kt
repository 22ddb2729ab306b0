package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Wraps this scope's coroutine context in a [CloseableCoroutineScope], so that closing it
 * cancels the context.
 */
@Suppress("FunctionName")
internal fun CoroutineScope.asCloseable() : CloseableCoroutineScope = CloseableCoroutineScope(this)

/**
 * Creates a main thread coroutine scope, that has a supervisor job on it.
 * Falls back to an empty context when no main dispatcher is available.
 */
internal fun createMainScope(): CloseableCoroutineScope {
    // Touching Dispatchers.Main throws when no main dispatcher is available. Both failures fall
    // back to a context with no dispatcher, where launched coroutines run on Dispatchers.Default.
    val context = try {
        Dispatchers.Main.immediate + SupervisorJob()
    } catch (e: NotImplementedError) {
        EmptyCoroutineContext + SupervisorJob()
    } catch(e:IllegalStateException) {
        EmptyCoroutineContext + SupervisorJob()
    }
    // The SupervisorJob keeps one failing child from cancelling its siblings or the scope.
    return CloseableCoroutineScope(context)
}
