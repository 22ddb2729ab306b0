/*
 * An EventAction built only within this module, holding a private LogEventUseCase.
 */
package com.pelveno.core.internal.action.event

public class EventActionWrapper internal constructor(
    private val logEvent: LogEventUseCase,
) : EventAction
