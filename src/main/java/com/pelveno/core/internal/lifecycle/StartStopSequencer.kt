/*
 * Orders SDK start and stop requests into a chain of coroutines, each of which joins the one
 * before it and waits on the init gate before running its action. lastJob is the tail of the chain
 * and startJob is the latest start. Both are changed only inside synchronized methods.
 */
package com.pelveno.core.internal.lifecycle

import com.pelveno.core.internal.action.init.SdkStopAction
import com.pelveno.core.internal.action.init.SuspendingSdkAction
import com.pelveno.core.internal.coroutine.InitGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StartStopSequencer(
    private val scope: CoroutineScope,
    private val initGate: InitGate,
    private val startSdk: SuspendingSdkAction,
    private val stopSdk: SdkStopAction,
    private val state: StartGuard,
) : LifecycleState {

    private var lastJob: Job? = null
    private var startJob: Job? = null

    private fun launchAfter(previous: Job?, block: suspend () -> Unit): Job {
        // With UNDISPATCHED, the body runs in the caller's thread until its first suspension.
        return scope.launch(start = CoroutineStart.UNDISPATCHED) {
            previous?.join()
            initGate.awaitUserStarted()
            block()
        }
    }

    override fun isStarted(): Boolean = state.isStarted()

    @Synchronized
    override fun start() {
        val previous = lastJob
        lastJob = launchAfter(previous) { startSdk.execute() }
        startJob = lastJob
    }

    @Synchronized
    override fun stop() {
        val previous = lastJob
        // If the start is still pending or running, it is cancelled. The stop still joins it,
        // since previous may be that same job, so the stop runs only after the cancelled start has
        // finished.
        startJob?.cancel()
        startJob = null
        lastJob = launchAfter(previous) { stopSdk.stopSdk() }
    }
}
