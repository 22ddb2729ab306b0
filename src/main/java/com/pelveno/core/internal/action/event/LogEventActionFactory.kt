/*
 * Holds the five dependencies LogEventAction takes (events database, REST config, event bus,
 * dispatchers and action runner) as private constructor properties.
 */
package com.pelveno.core.internal.action.event

import com.pelveno.core.data.local.config.RestConfig
import com.pelveno.core.data.local.database.manager.EventsDbManager
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import bus.EventBus

class LogEventActionFactory(
    private val eventsDb: EventsDbManager,
    private val restConfig: RestConfig,
    private val eventBus: EventBus,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
)
