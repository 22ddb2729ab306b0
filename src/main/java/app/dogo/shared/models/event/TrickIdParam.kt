/*
 * Key named "trick_id", used in the parameter map of an event payload.
 */
package app.dogo.shared.models.event

class TrickIdParam : EventParam("trick_id")
