/*
 * Makes "repeat_days" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class RepeatDaysKey : EventParam("repeat_days")
