/*
 * Gives the shared event class and session event config local names here.
 */
package event

typealias Event = events.Event

typealias SessionEventConfig = session.SessionEventConfig
