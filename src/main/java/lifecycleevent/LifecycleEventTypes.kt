/*
 * Gives the session event type, its config and TypedEvent local names here.
 */
package lifecycleevent

typealias SessionEventType = session.SessionEventType

typealias SessionEventConfig = session.SessionEventConfig

typealias PushState = events.TypedEvent
