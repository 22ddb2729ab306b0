/*
 * Declares an EventParam subclass whose constructor argument is "message_id".
 */
package app.dogo.shared.models.event

class MessageId : EventParam("message_id")
