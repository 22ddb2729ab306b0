/*
 * Distinct EventParam type built with "action", usable as an event slot type.
 */
package app.dogo.shared.models.event

class ActionParam : EventParam("action")
