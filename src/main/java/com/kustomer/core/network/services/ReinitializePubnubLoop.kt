/*
 * Until the scope is cancelled, waits reAuthCycleTime milliseconds (the Double truncated) and then
 * calls service.initAndSubscribe; cancellation during the delay ends the loop.
 */
package com.kustomer.core.network.services

import com.kustomer.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.reinitializePubnub(service: KusPubnubService, reAuthCycleTime: Double){
    while (isActive){
        delay(reAuthCycleTime.toLong())
        KusLog.kusLogDebug("Reinitializing PubNub")
        service.initAndSubscribe()
    }
}
