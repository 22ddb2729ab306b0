/*
 * Key named "error_code", used in the parameter map of an EventPayload.
 */
package app.dogo.shared.models.event

class ErrorCodeParam : EventParam("error_code")
