/*
 * Key named "success", used in the parameter map of an EventPayload.
 */
package app.dogo.shared.models.event

class SuccessParam : EventParam("success")
