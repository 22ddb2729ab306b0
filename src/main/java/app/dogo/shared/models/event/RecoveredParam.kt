/*
 * Declares an EventParam subclass whose constructor argument is "is_recovered".
 */
package app.dogo.shared.models.event

class RecoveredParam : EventParam("is_recovered")
