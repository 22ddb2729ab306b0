/*
 * Key named "text" in an event's parameter map, matched by instance.
 */
package app.dogo.shared.models.event

class TextParam : EventParam("text")
