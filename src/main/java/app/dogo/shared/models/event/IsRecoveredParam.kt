/*
 * Key named "is_recovered"; the caller decides the type of its value.
 */
package app.dogo.shared.models.event

class IsRecoveredParam : EventParam("is_recovered")
