// Stand-in for the PubNub SDK's push types (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.enums

enum class PNPushType { FCM }
