/*
 * Defines the generic error event, with parameters in the order message, error code, trace, type.
 * Also holds a private warning entry with no parameter step.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.ErrorCodeParam
import app.dogo.shared.models.event.ErrorTraceParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.MessageParam
import app.dogo.shared.models.event.TypeParam

object ErrorEvents {
	val errorEvent = EventDefinition.create("error")
		.withFourParams(MessageParam(), ErrorCodeParam(), ErrorTraceParam(), TypeParam())
	private val warningEvent = EventDefinition.create("warning")
}
