/*
 * Declares an EventParam subclass whose constructor argument is "notification_id".
 */
package app.dogo.shared.models.event

class NotificationId : EventParam("notification_id")
