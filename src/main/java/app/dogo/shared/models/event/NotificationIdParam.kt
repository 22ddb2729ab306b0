/*
 * Key named "notification_id", used in the parameter map of an event payload.
 */
package app.dogo.shared.models.event

class NotificationIdParam : EventParam("notification_id")
