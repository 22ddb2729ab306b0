/*
 * Key named "trigger_event"; its value can be any object, including null.
 */
package app.dogo.shared.models.event

class TriggerEventParam : EventParam("trigger_event")
