package app.dogo.shared.models.event

/**
 * Event definitions are made with [EventBuilder.create].
 */
typealias Event = EventBuilder
