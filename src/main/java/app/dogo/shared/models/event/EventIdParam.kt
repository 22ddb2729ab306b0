/*
 * Key named "event_id"; separate instances count as separate map keys.
 */
package app.dogo.shared.models.event

class EventIdParam : EventParam("event_id")
