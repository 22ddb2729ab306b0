/*
 * Saves a LogRetenoEvent to the local log-events database in an ActionRunner block named
 * LogRetenoEvent that records the event's level. The mapped entity is written on the IO dispatcher
 * inside ReentrancyGuard.runGuarded, and the block's outcome is returned as a Result.
 */
package com.pelveno.core.internal.action.event

import log.LogRetenoEvent
import com.pelveno.core.data.local.database.manager.LogEventsDbManager
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.log.ReentrancyGuard
import kotlinx.coroutines.withContext
import mapper.LogEventMapper

class LogPelvenoEventAction(
    private val logEventsDb: LogEventsDbManager,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) {
    suspend operator fun invoke(event: LogRetenoEvent): Result<Unit> {
        // reportFailure is passed as false here, whereas LogEventAction leaves it at the runner's
        // default.
        return runner.run(name = "LogRetenoEvent", reportFailure = false) {
            recordValues(
                "level" to event.level,
            )
            step("save log event to local database") {
                withContext(dispatchers.io) {
                    ReentrancyGuard.runGuarded {
                        logEventsDb.save(LogEventMapper.map(event))
                    }
                }
            }
        }
    }
}
