// Stand-in for the PubNub SDK's request Result (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.v2.callbacks

import com.pubnub.api.PubNubException

class Result<out T> private constructor(private val value: T?, private val exception: PubNubException?) {
    fun getOrNull(): T? = value

    fun exceptionOrNull(): PubNubException? = exception

    companion object {
        fun <T> success(value: T): Result<T> = Result(value, null)

        fun <T> failure(exception: PubNubException): Result<T> = Result(null, exception)
    }
}
