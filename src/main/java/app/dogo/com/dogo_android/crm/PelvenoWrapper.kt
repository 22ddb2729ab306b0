/*
 * Wraps the SDK behind one gate: initialize builds the configuration from the access key and debug
 * flag, and only a successful run sets the initialized flag that every other public method checks
 * before touching the SDK. Fire-and-forget calls (events, opened marks, push tokens and messages,
 * pause state, user attributes, permission refresh) return silently while the flag is false and
 * log SDK errors instead of throwing. Inbox reads throw when off and turn the SDK's result
 * callbacks into suspending calls through awaitRequest. The unread count can also be observed as a
 * Flow that registers a listener and removes it when collection ends.
 */
package app.dogo.com.dogo_android.crm

import android.content.Context
import callbacks.ResultCallback
import com.google.firebase.messaging.RemoteMessage
import com.pelveno.core.b_2
import com.pelveno.core.c_2
import com.pelveno.core.features.iam.InAppPauseBehaviour
import event.Event
import event.EventParameter
import inbox.InboxMessages
import java.time.Instant
import java.time.ZoneOffset
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import platform.RetenoContext
import push.PushHandler
import user.Attribute
import user.Attributes
import user.User
import user.UserAttributes

class PelvenoWrapper(private val appContext: Context) {

    /**
     * Stays false after a blank key or a failed setup, so the SDK is never touched and inbox reads
     * throw; it becomes true only once the configuration and both pause behaviours are applied
     * without error.
     */
    private var initialized = false

    fun initialize(accessKey: String, isDebugMode: Boolean) {
        // A whitespace-only key such as "   " also counts as blank, so it returns before any SDK
        // call and the wrapper stays off unless initialize is called again.
        if (accessKey.isBlank()) {
            AppLogger.logWarning("Pelveno access key is missing, Pelveno SDK stays off")
            return
        }
        // runCatching also catches errors thrown while building the configuration, so a bad setup
        // is logged rather than crashing the caller.
        runCatching {
            val configuration = c_2.a_2()
                .a(accessKey)
                .h(isDebugMode)
                .e(true)
                .f(true)
                .b()
            b_2.d(configuration)
            b_2.b().j(InAppPauseBehaviour.POSTPONE_IN_APPS)
            b_2.b().m(InAppPauseBehaviour.POSTPONE_IN_APPS)
        }.onSuccess {
            initialized = true
        }.onFailure {
            AppLogger.logError(it, "Pelveno SDK initialisation failed")
        }
    }

    fun logEvent(typeKey: String, occurredAtMs: Long, parameters: Map<String, String>) {
        if (!initialized) return
        try {
            // Epoch milliseconds become a UTC time whatever the device zone, so 0 becomes
            // 1970-01-01T00:00Z, and each map entry becomes one EventParameter in the map's
            // iteration order.
            b_2.b().i(
                Event.Custom(
                    typeKey = typeKey,
                    occurred = Instant.ofEpochMilli(occurredAtMs).atZone(ZoneOffset.UTC),
                    parameters = parameters.map { (key, value) -> EventParameter(key, value) },
                ),
            )
        } catch (exception: Exception) {
            AppLogger.logError(exception, "Pelveno logEvent failed")
        }
    }

    suspend fun loadInboxPage(page: Int, pageSize: Int): InboxMessages {
        // Unlike the fire-and-forget calls, inbox reads throw PelvenoInboxException when the SDK is
        // off, so callers must catch it.
        requireEnabled("getTalvaNexMessages")
        // Suspends until the SDK calls back; failures arrive as PelvenoInboxException carrying the
        // status code and response.
        return awaitRequest { callback ->
            b_2.b().c().c(page, pageSize, null, callback)
        }
    }

    suspend fun loadUnreadCount(): Int {
        requireEnabled("getTalvaNexMessagesCount")
        return awaitRequest { callback ->
            b_2.b().c().d(callback)
        }
    }

    fun markAsOpened(messageId: String) {
        if (!initialized) return
        try {
            b_2.b().c().a(messageId)
        } catch (exception: Exception) {
            AppLogger.logError(exception, "Pelveno markAsOpened failed")
        }
    }

    fun observeUnreadCount(): Flow<Int> {
        // The flag is read when the Flow is created, not when it is collected, so a Flow obtained
        // before initialize succeeds completes at once with no values.
        if (!initialized) return emptyFlow()
        return callbackFlow {
            val callback = UnreadCountCallback(channel)
            b_2.b().c().e(callback)
            // awaitClose keeps the producer open until the collector cancels, then removes the
            // same callback instance that was registered, so no listener outlives collection.
            awaitClose { b_2.b().c().b(callback) }
        }
    }

    fun registerPushToken(token: String) {
        if (!initialized) return
        try {
            pushHandler().c(token)
        } catch (exception: Exception) {
            AppLogger.logError(exception, "Pelveno onNewToken failed")
        }
    }

    fun handleRemoteMessage(message: RemoteMessage) {
        if (!initialized) return
        try {
            pushHandler().b(message)
        } catch (exception: Exception) {
            AppLogger.logError(exception, "Pelveno onMessageReceived failed")
        }
    }

    fun setInAppPaused(isPaused: Boolean) {
        if (!initialized) return
        try {
            // Both calls get the same flag inside one try, so if the first throws the second is
            // skipped and the two pause states can differ.
            b_2.b().d(isPaused)
            b_2.b().l(isPaused)
        } catch (exception: Exception) {
            AppLogger.logError(exception, "Pelveno pauseInAppMessages failed")
        }
    }

    /**
     * Without an external id the fields go to the anonymous user; an id without fields only
     * identifies the user.
     */
    fun updateUserAttributes(externalUserId: String?, fields: Map<String, String>) {
        // This check comes before the initialized check, so a blank id is warned about even while
        // the SDK is off.
        if (externalUserId != null && externalUserId.isBlank()) {
            AppLogger.logWarning("Skipping Pelveno user attributes for a blank user id")
            return
        }
        val attributes = fields
            .map { (key, value) -> Attribute(key, value) }
        if (!initialized) return
        try {
            // Worked cases: (null, {}) makes no call; ("u1", {}) only identifies through f; (null,
            // {"plan" to "pro"}) goes through g; ("u1", {"plan" to "pro"}) sends id and fields
            // together through a.
            if (externalUserId == null) {
                if (attributes.isNotEmpty()) {
                    b_2.b().g(Attributes(fields = attributes))
                }
            } else if (attributes.isEmpty()) {
                b_2.b().f(externalUserId)
            } else {
                b_2.b().a(
                    externalUserId,
                    User(fields = UserAttributes(fields = attributes)),
                )
            }
        } catch (exception: Exception) {
            AppLogger.logError(exception, "Pelveno setUserAttributes failed")
        }
    }

    fun refreshPushPermission() {
        if (!initialized) return
        try {
            b_2.b().e()
        } catch (exception: Exception) {
            AppLogger.logError(exception, "Pelveno updatePushPermissionStatus failed")
        }
    }

    /**
     * A new handler wrapping the stored context is built on every push call; nothing is kept
     * between calls.
     */
    private fun pushHandler(): PushHandler = PushHandler(RetenoContext(appContext))

    private fun requireEnabled(operation: String) {
        if (!initialized) {
            throw PelvenoInboxException("Pelveno $operation called while the SDK is off")
        }
    }

    /**
     * Cancelling the caller does not cancel the SDK request; a callback that arrives later is
     * ignored by InboxRequestCallback.
     */
    private suspend fun <T> awaitRequest(request: (ResultCallback<T>) -> Unit): T = suspendCancellableCoroutine { continuation ->
        request(InboxRequestCallback(continuation))
    }

    private class InboxRequestCallback<T>(
        private val continuation: CancellableContinuation<T>,
    ) : ResultCallback<T> {

        override fun onSuccess(result: T) {
            // Skips resuming once the continuation is cancelled or already resumed, so a late or
            // repeated callback cannot resume it twice.
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }

        override fun onError(statusCode: Int?, response: String?, throwable: Throwable?) {
            if (continuation.isActive) {
                // Null parts print as the text null, for example "Pelveno inbox request failed
                // (null): null" when the SDK gives no detail.
                continuation.resumeWithException(
                    PelvenoInboxException(
                        "Pelveno inbox request failed ($statusCode): $response",
                        throwable,
                    ),
                )
            }
        }
    }

    private class UnreadCountCallback(private val channel: SendChannel<Int>) : ResultCallback<Int> {

        override fun onSuccess(result: Int) {
            // The result of trySend is ignored, so a count sent after the channel closes is
            // dropped without error.
            channel.trySend(result)
        }

        override fun onError(statusCode: Int?, response: String?, throwable: Throwable?) {
            // Errors are only logged; the channel stays open and the Flow keeps waiting for later
            // counts.
            AppLogger.logNonFatal(throwable, "Pelveno inbox count update failed ($statusCode): $response")
        }
    }
}
