/*
 * Declares an EventParam subclass whose constructor argument is "share_consent".
 */
package app.dogo.shared.models.event

class DeleteVideoEvent : EventParam("share_consent")
