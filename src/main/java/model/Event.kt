/*
 * Lets model-package callers name events.Event simply as Event.
 */
package model

typealias Event = events.Event
