package app.dogo.shared.models.event

/**
 * Counters tracked as user properties are the entries of [AnalyticsProperty].
 */
typealias TrackingEvent = AnalyticsProperty
