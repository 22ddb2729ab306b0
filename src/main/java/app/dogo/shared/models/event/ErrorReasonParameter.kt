/*
 * Declares an EventParam subclass whose constructor argument is "error_reason".
 */
package app.dogo.shared.models.event

class ErrorReasonParameter : EventParam("error_reason")
