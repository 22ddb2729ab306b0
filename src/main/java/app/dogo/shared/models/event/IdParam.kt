/*
 * Key named "id" in an event's parameter map, matched by instance.
 */
package app.dogo.shared.models.event

class IdParam : EventParam("id")
