package com.pelveno.core.internal.action.inbox

import com.pelveno.core.data.local.database.manager.InboxDatabaseManager
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import com.pelveno.core.internal.network.SuspendApiClient

/**
 * The count poller is typed as CountPoller, so only refresh, pause and resume are reachable here.
 */
internal class InboxAction2(
    private val api: SuspendApiClient,
    private val inboxDb: InboxDatabaseManager,
    private val inboxCount: CountPoller,
    private val initGate: InitGate,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
)
