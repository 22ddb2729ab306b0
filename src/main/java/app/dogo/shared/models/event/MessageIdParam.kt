/*
 * Key named "message_id"; its value type is left to the caller.
 */
package app.dogo.shared.models.event

class MessageIdParam : EventParam("message_id")
