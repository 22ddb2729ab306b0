package app.dogo.com.dogo_android.crm

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.pelveno.core.features.iam.InAppPauseBehaviour
import java.time.Instant
import java.time.ZoneOffset
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Everything the app needs from the Pelveno SDK, behind one small surface.
 *
 * Most methods are no-ops until [initialize] succeeds; the inbox reads throw
 * [PelvenoInboxException] instead.
 */
class PelvenoSdk(appContext: Context) {

    private val context: Context = appContext

    /**
     * Set only after configuration and both pause behaviours succeed, and never cleared. A skipped
     * or failed initialize leaves every call a no-op or a throw.
     */
    private var initialized: Boolean = false

    /**
     * Starts the Pelveno SDK. A blank access key is not fatal: it is logged and Pelveno stays off.
     */
    fun initialize(accessKey: String, isDebugMode: Boolean) {
        if (accessKey.isBlank()) {
            timber.log.Timber.w("Pelveno access key is missing, Pelveno SDK stays off")
            return
        }

        // Any SDK failure is logged, not rethrown, so start-up continues with Pelveno off.
        val result = runCatching {
            com.pelveno.core.b_2.J.d(
                com.pelveno.core.c_2.a_2()
                    .a(accessKey)
                    .h(isDebugMode)
                    .e(true)
                    .f(true)
                    .b()
            )
            // These run inside runCatching too, so a failure here leaves initialized false even
            // though the SDK was configured.
            com.pelveno.core.b_2.J.b().g(InAppPauseBehaviour.POSTPONE_IN_APPS)
            com.pelveno.core.b_2.J.b().l(InAppPauseBehaviour.POSTPONE_IN_APPS)
        }
        result.onSuccess { initialized = true }
        result.onFailure { error ->
            timber.log.Timber.e(error, "Pelveno SDK initialisation failed")
        }
    }

    /** Logs one Pelveno event. */
    fun trackEvent(typeKey: String, occurredAtMs: Long, parameters: Map<String, String>) {
        if (!initialized) return
        try {
            // occurredAtMs is epoch milliseconds placed in UTC. For example, 86_400_000 becomes
            // 1970-01-02T00:00Z.
            com.pelveno.core.b_2.J.b().h(
                mb.a_2.b_2(
                    typeKey,
                    Instant.ofEpochMilli(occurredAtMs).atZone(ZoneOffset.UTC),
                    parameters.map { entry -> mb.e_2(entry.key, entry.value) }
                )
            )
        } catch (error: Exception) {
            timber.log.Timber.e(error, "Pelveno logEvent failed")
        }
    }

    /** Marks an inbox message as opened. */
    fun markMessageAsOpened(messageId: String) {
        if (!initialized) return
        try {
            com.pelveno.core.b_2.J.b().d().a(messageId)
        } catch (error: Exception) {
            timber.log.Timber.e(error, "Pelveno markAsOpened failed")
        }
    }

    /**
     * Live unread count of the Pelveno inbox, registered while collected and unregistered on close.
     * Empty until the SDK is up.
     */
    fun observeTalvaNexUnreadCount(): Flow<Int> {
        // Checked when the flow is built, not when it is collected. A flow obtained before
        // initialize stays empty afterwards.
        if (!initialized) return emptyFlow()
        return callbackFlow<Int> {
            val callback = UnreadCountCallback(this)
            com.pelveno.core.b_2.J.b().d().e(callback)
            // Keeps the producer open until the collector cancels, then unregisters the same
            // callback instance.
            awaitClose { com.pelveno.core.b_2.J.b().d().c(callback) }
        }
    }

    /**
     * Receives one inbox count and forwards it into the flow. A failed read is logged and simply
     * not forwarded, so one bad update never closes the flow.
     */
    private class UnreadCountCallback(
        private val channel: ProducerScope<Int>
    ) : ib.a_2<Int> {
        override fun onSuccess(result: Int) {
            // trySend never blocks the SDK callback. If the channel is closed or its buffer is
            // full, the count is dropped.
            channel.trySend(result)
        }

        override fun a(statusCode: Int?, response: String?, throwable: Throwable?) {
            timber.log.Timber.w(throwable, "Pelveno inbox count update failed ($statusCode): $response")
        }
    }

    /** Hands a freshly issued push token to Pelveno. */
    fun registerPushToken(token: String) {
        if (!initialized) return
        try {
            createInboxApi().c(token)
        } catch (error: Exception) {
            timber.log.Timber.e(error, "Pelveno onNewToken failed")
        }
    }

    /** Hands an incoming push message to Pelveno. */
    fun handleRemoteMessage(message: RemoteMessage) {
        if (!initialized) return
        try {
            createInboxApi().b(message)
        } catch (error: Exception) {
            timber.log.Timber.e(error, "Pelveno onMessageReceived failed")
        }
    }

    /** Sets both Pelveno in-app pause flags to the same value. */
    fun setInAppPaused(isPaused: Boolean) {
        if (!initialized) return
        try {
            com.pelveno.core.b_2.J.b().e(isPaused)
            com.pelveno.core.b_2.J.b().k(isPaused)
        } catch (error: Exception) {
            timber.log.Timber.e(error, "Pelveno pauseInAppMessages failed")
        }
    }

    /**
     * Pushes the custom fields. [externalUserId] null means the user is anonymous; a blank id is
     * skipped.
     */
    fun setUserAttributes(externalUserId: String?, fields: Map<String, String>) {
        // Null and blank differ: null is anonymous, while a blank id is rejected before any SDK
        // call.
        if (externalUserId != null && externalUserId.isBlank()) {
            timber.log.Timber.w("Skipping Pelveno user attributes for a blank user id")
            return
        }

        val customFields = fields.map { entry -> pb.e_2(entry.key, entry.value) }
        if (!initialized) return

        try {
            if (externalUserId == null) {
                // Anonymous users only get an update when there are fields to send.
                if (customFields.isNotEmpty()) {
                    com.pelveno.core.b_2.J.b().c(
                        pb.d_2(
                            firstName = null, lastName = null, birthday = null,
                            gender = null, langCode = null, fields = customFields, addresses = null
                        )
                    )
                }
            } else if (customFields.isEmpty()) {
                // No fields: only the user id is set.
                com.pelveno.core.b_2.J.b().f(externalUserId)
            } else {
                // The id and the fields are sent together in one call.
                com.pelveno.core.b_2.J.b().a(
                    externalUserId,
                    pb.b_2(userAttributes = pb.c_2(fields = customFields))
                )
            }
        } catch (error: Exception) {
            timber.log.Timber.e(error, "Pelveno setUserAttributes failed")
        }
    }

    /**
     * Reads one page of inbox messages. Throws [PelvenoInboxException] when the SDK is off or the
     * request fails.
     */
    suspend fun getInboxMessages(page: Int, pageSize: Int): talvanex.TalvaNexMessages {
        // Throws before suspending, so no request is issued while the SDK is off.
        requireInitialized("getTalvaNexMessages")
        return awaitInboxResult<kb.b_2> { callback ->
            com.pelveno.core.b_2.J.b().d().b(page, pageSize, null, callback)
        }.let { talvanex.TalvaNexMessages(it.messages, it.totalPages) }
    }

    /** How many inbox messages are currently unread. */
    suspend fun getInboxMessagesCount(): Int {
        requireInitialized("getTalvaNexMessagesCount")
        return awaitInboxResult { callback -> com.pelveno.core.b_2.J.b().d().d(callback) }
    }

    /**
     * Builds a new instance on every call from the context given at construction.
     */
    private fun createInboxApi(): yb.a_2 = yb.a_2(zb.j_2(context))

    private fun requireInitialized(operation: String) {
        if (!initialized) throw PelvenoInboxException("Pelveno $operation called while the SDK is off")
    }

    /**
     * Cancelling the caller does not cancel the SDK request. A callback arriving after
     * cancellation is ignored by the isActive checks.
     */
    private suspend fun <T> awaitInboxResult(request: (ib.a_2<T>) -> Unit): T =
        suspendCancellableCoroutine { continuation ->
            request(InboxRequestCallback(continuation))
        }

    /**
     * Resumes the continuation with the SDK's result. Resuming twice throws, so both paths check
     * that it is still active.
     */
    private class InboxRequestCallback<T>(
        private val continuation: CancellableContinuation<T>
    ) : ib.a_2<T> {
        override fun onSuccess(result: T) {
            if (continuation.isActive) continuation.resume(result)
        }

        override fun a(statusCode: Int?, response: String?, throwable: Throwable?) {
            if (continuation.isActive) {
                continuation.resumeWithException(
                    PelvenoInboxException(
                        message = "Pelveno inbox request failed ($statusCode): $response",
                        cause = throwable
                    )
                )
            }
        }
    }
}
