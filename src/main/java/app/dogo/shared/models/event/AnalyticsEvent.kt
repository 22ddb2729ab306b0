/*
 * Declares an EventParam subclass whose constructor argument is "trick".
 */
package app.dogo.shared.models.event

class AnalyticsEvent : EventParam("trick")
