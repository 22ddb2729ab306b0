// Stand-in for the PubNub SDK's id wrappers (com.pubnub:pubnub-kotlin, not served), used by MemberInput and MembershipInput in the tree.
package com.pubnub.api.models.server.objects_api

data class UUIDId(val id: String)

data class ChannelId(val id: String)
