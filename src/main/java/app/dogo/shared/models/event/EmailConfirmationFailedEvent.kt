/*
 * Declares an EventParam subclass whose constructor argument is "state".
 */
package app.dogo.shared.models.event

class EmailConfirmationFailedEvent : EventParam("state")
