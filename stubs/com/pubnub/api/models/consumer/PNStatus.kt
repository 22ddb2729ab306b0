// Stand-in for the PubNub SDK's status event (com.pubnub:pubnub-kotlin, not served).
package com.pubnub.api.models.consumer

class PNStatus(val category: String)
