/*
 * Suspending, invokable contract for logging an Event, reporting success or failure as
 * Result<Unit>.
 */
package com.pelveno.core.internal.action.event

import model.Event

interface LogEventUseCase {
    suspend operator fun invoke(event: Event): Result<Unit>
}
