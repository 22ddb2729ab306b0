package com.pelveno.core.internal.action.user

import com.pelveno.core.internal.action.iam.InAppSegmentsChecker
import com.pelveno.core.internal.iam.InAppMessageStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

internal class SegmentationRefreshImpl(
    private val checkSegments: InAppSegmentsChecker,
    private val state: InAppMessageStore,
    scope: CoroutineScope,
) : SegmentationRefresh {

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never fails. With no replay, requests made
     * before the collector subscribes are lost.
     */
    private val refreshChannel = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Bursts of requests are coalesced; segments are re-checked after 5 s of quiet.
    init {
        scope.launch {
            refreshChannel
                .debounce(5000L)
                .collect {
                    // Reads state.getMessages() when the quiet period ends, not when each request was
                    // made.
                    checkSegments(state.getMessages(), false)
                }
        }
    }

    override fun request() {
        refreshChannel.tryEmit(Unit)
    }

    companion object
}
