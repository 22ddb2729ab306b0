/*
 * Single-method callback for an Event, so it can be written as a lambda.
 */
package com.pelveno.core.internal.action.event

import model.Event

fun interface EventHandler {
    fun onEvent(event: Event)
}
