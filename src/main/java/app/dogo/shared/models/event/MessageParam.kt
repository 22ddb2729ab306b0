/*
 * Key named "message", used as a key in event parameter maps.
 */
package app.dogo.shared.models.event

class MessageParam : EventParam("message")
