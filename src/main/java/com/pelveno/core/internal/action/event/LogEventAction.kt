/*
 * Logs an Event in an ActionRunner block named LogEvent that records the event type and returns
 * the outcome as a Result. The first step maps the event, tags it with the configured device id
 * and saves it to the local events database on the IO dispatcher. The second step publishes the
 * original event on the event bus.
 */
package com.pelveno.core.internal.action.event

import entity.DeviceEvent
import com.pelveno.core.data.local.config.RestConfig
import com.pelveno.core.data.local.database.manager.EventsDbManager
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import kotlinx.coroutines.withContext
import model.Event
import bus.EventBus
import mapper.EventMapper

class LogEventAction(
    private val eventsDb: EventsDbManager,
    private val restConfig: RestConfig,
    private val eventBus: EventBus,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : LogEventUseCase {

    override suspend operator fun invoke(event: Event): Result<Unit> {
        return runner.run(name = "LogEvent") {
            recordValues(
                "type" to event.type,
            )
            step("save event to local database") {
                withContext(dispatchers.io) {
                    val deviceEvent = DeviceEvent(
                        deviceId = restConfig.deviceId,
                        event = EventMapper.map(event),
                    )
                    eventsDb.save(deviceEvent)
                }
            }
            // This step comes after the save in the same block, so the bus sees the event only
            // after the database step has run.
            step("notify in-app message triggers") {
                eventBus.publish(event)
            }
        }
    }
}
