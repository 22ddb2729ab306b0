// Stand-in for the PubNub SDK (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api

import com.pubnub.api.enums.PNPushType
import com.pubnub.api.v2.callbacks.Result
import java.util.function.Consumer

// No realtime network here; calls answer at once and nothing arrives on the subscribe callbacks unless a test
// delivers it.
abstract class PubNub {
    /** No device is registered for pushes here, so this succeeds with nothing to remove. */
    fun removeAllPushNotificationsFromDeviceWithPushToken(pushType: PNPushType, deviceId: String): Endpoint<Unit> =
        Endpoint { Unit }
}

/** A request that runs when [async] is called and hands its outcome to the callback. */
class Endpoint<Output> internal constructor(private val call: () -> Output) {
    fun async(callback: Consumer<Result<Output>>) {
        val result = try {
            Result.success(call())
        } catch (e: PubNubException) {
            Result.failure(e)
        }
        callback.accept(result)
    }
}

class PubNubException(
    val errorMessage: String?,
    val pubnubError: PubNubError? = null,
    val statusCode: Int = 0,
) : Exception(errorMessage)

enum class PubNubError { INVALID_ACCESS_TOKEN }
