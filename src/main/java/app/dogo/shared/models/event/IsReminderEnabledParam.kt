/*
 * Key named "is_reminder_enabled", used as a key in payload parameter maps.
 */
package app.dogo.shared.models.event

class IsReminderEnabledParam : EventParam("is_reminder_enabled")
