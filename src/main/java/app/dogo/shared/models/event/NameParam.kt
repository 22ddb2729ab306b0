/*
 * Key named "name"; it is a parameter, separate from the event's own name.
 */
package app.dogo.shared.models.event

class NameParam : EventParam("name")
