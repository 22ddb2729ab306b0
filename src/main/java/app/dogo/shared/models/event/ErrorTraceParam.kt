/*
 * Key named "error_trace", used as a key in event parameter maps.
 */
package app.dogo.shared.models.event

class ErrorTraceParam : EventParam("error_trace")
