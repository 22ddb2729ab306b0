/*
 * Declares an EventParam subclass whose constructor argument is "event_params".
 */
package app.dogo.shared.models.event

class EventParams : EventParam("event_params")
