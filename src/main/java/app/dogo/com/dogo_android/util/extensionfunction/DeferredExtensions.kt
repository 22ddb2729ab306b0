package app.dogo.com.dogo_android.util.extensionfunction

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * The deferred's value, or null when it failed or was cancelled. Cancellation of the calling
 * coroutine itself is still thrown.
 */
suspend fun <T> Deferred<T>.awaitOrNull(): T? =
    try {
        await()
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        null
    }
