/*
 * Serves as the StepFactory by returning whatever the sync graph's syncTask property yields on
 * each create call.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.graph.SyncGraph
import com.pelveno.core.internal.action.sync.StepFactory
import com.pelveno.core.internal.action.sync.SyncAction

internal class SyncRouter(
    private val syncGraph: SyncGraph,
) : StepFactory {
    override fun create(): SyncAction = syncGraph.syncTask
}
