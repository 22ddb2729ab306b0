// Stand-in for the PubNub SDK's client settings (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.v2

import com.pubnub.api.UserId

class PNConfiguration private constructor(val userId: UserId, val subscribeKey: String, val publishKey: String) {
    class Builder internal constructor(private val userId: UserId, private val subscribeKey: String) {
        var publishKey: String = ""

        fun build(): PNConfiguration = PNConfiguration(userId, subscribeKey, publishKey)
    }

    companion object {
        fun builder(userId: UserId, subscribeKey: String, block: Builder.() -> Unit = {}): Builder =
            Builder(userId, subscribeKey).apply(block)
    }
}
