/*
 * Key named "state"; the caller decides the type of its value.
 */
package app.dogo.shared.models.event

class StateParam : EventParam("state")
