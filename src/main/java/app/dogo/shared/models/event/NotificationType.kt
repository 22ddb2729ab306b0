/*
 * Declares an EventParam subclass whose constructor argument is "notification_type".
 */
package app.dogo.shared.models.event

class NotificationType : EventParam("notification_type")
