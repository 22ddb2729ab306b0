/*
 * Base of the parameter keys; it has no equals override, so map lookups use instance identity.
 */
package app.dogo.shared.models.event

abstract class EventParam(val name: String)
