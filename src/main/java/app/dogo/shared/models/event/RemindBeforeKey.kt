/*
 * Makes "remind_before" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class RemindBeforeKey : EventParam("remind_before")
