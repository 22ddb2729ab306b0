/*
 * Lists two presence states, each bound to its lower-case title string.
 */
package com.kustomer.core.models.pubnub

enum class KusPresenceEvent (val title: String) {
    ONLINE("online"),
    OFFLINE("offline")
}
