// Stand-in for the PubNub SDK's user id (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api

data class UserId(val value: String)
