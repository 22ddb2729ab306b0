/*
 * Resumes a suspended coroutine from a PubNub result callback: success resumes it with the value,
 * and failure resumes it with an exception. A failure is token-related when it is an invalid
 * access token or HTTP 403 and is not the push-notifications-disabled message. While
 * service.authRetries is below service.maxRetries, such a failure starts a fresh init and
 * subscribe on the service's IO dispatcher; after that it is replaced by a
 * KusAuthorizationException.
 */
package com.kustomer.core.network.services

import com.kustomer.core.exception.KusAuthorizationException
import com.kustomer.core.utils.log.KusLog
import com.pubnub.api.PubNubError
import com.pubnub.api.v2.callbacks.Result
import java.net.HttpURLConnection
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AwaitConsumer(private val cont: CancellableContinuation<Any?>, private val service: KusPubnubService) : Consumer<Result<Any?>> {
    override fun accept(output: Result<Any?>) {
        output.exceptionOrNull()?.let {
            KusLog.kusLogError("Pubnub Error - statusCode: ${it.statusCode} - ${it.pubnubError}", it)

            // Stays the original PubNub throwable unless token retries are exhausted.
            var error: Throwable = it

            // If error is PubNubException and its related to changed token then authenticate again, The scope also accounts for retries
            it?.pubnubError?.let { pubNubError ->
                val tokenRelatedError = service.toType(pubNubError) == PubNubError.INVALID_ACCESS_TOKEN || it.statusCode == HttpURLConnection.HTTP_FORBIDDEN
                val pushNotificationError = it.errorMessage?.contains("Use of the mobile push notifications API requires Push Notifications which is not enabled for this subscribe key.") == true

                if (tokenRelatedError && !pushNotificationError) {
                    if (service.authRetries < service.maxRetries) {
                        KusLog.kusLogDebug("Access denied to Pubnub. Calling auth endpoint")
                        service.authRetries = service.authRetries + 1

                        // Not awaited, so this call still fails with the original error while
                        // re-authentication runs separately.
                        CoroutineScope(service.ioDispatcher).launch {
                            service.initAndSubscribe()
                        }
                    } else {
                        error = KusAuthorizationException("Access denied to Pubnub. Call Auth endpoint")
                    }
                }
            }
            cont.resumeWithException(error)
            return
        }

        // getOrNull may yield null, which the Any? continuation accepts.
        cont.resume(output.getOrNull())

    }
}
