/*
 * Runs full syncs one at a time from a loop launched in the given scope; each run follows a
 * request() and first waits on the init gate, and runSync maps a failed sync to ABORTED.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.internal.coroutine.InitGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class SyncCoordinator(
    private val syncData: SyncDataAction,
    scope: CoroutineScope,
    private val initGate: InitGate,
) : SyncDispatcher {

    /**
     * Conflated, so requests sent during a run merge into one later run.
     */
    private val syncRequests = Channel<Unit>(Channel.CONFLATED)

    init {
        scope.launch {
            syncRequests.receive()
            while (true) {
                initGate.awaitStarted()
                runSync(SyncScope.ALL)
                syncRequests.receive()
            }
        }
    }

    override suspend fun runSync(scope: SyncScope): SyncStatus =
        syncData(scope).getOrDefault(SyncStatus.ABORTED)

    override fun request() {
        syncRequests.trySend(Unit)
    }
}
