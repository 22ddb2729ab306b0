/*
 * Makes "status" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class StatusKey : EventParam("status")
