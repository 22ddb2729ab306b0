/*
 * Declares an EventParam subclass whose constructor argument is "content_type".
 */
package app.dogo.shared.models.event

class ContentTypeKey : EventParam("content_type")
