/*
 * Discards every event passed to onEvent; DisabledActionProvider uses it as eventActions.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.event.EventHandler
import event.Event

object NoOpEventAction : EventHandler {
    override fun onEvent(event: Event) {
    }
}
