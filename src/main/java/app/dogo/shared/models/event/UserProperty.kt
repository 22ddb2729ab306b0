package app.dogo.shared.models.event

/**
 * The user properties are the entries of [AnalyticsProperty].
 */
typealias UserProperty = AnalyticsProperty
