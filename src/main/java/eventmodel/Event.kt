/*
 * Gives the shared event class a local name in this package.
 */
package eventmodel

typealias Event = events.Event
