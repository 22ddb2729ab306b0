/*
 * Key named "medium" in an event's parameter map, matched by instance.
 */
package app.dogo.shared.models.event

class MediumParam : EventParam("medium")
