/*
 * Makes "screen" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class ScreenKey : EventParam("screen")
