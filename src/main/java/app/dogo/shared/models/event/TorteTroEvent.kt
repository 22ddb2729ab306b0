/*
 * Declares an EventParam subclass whose constructor argument is "status".
 */
package app.dogo.shared.models.event

class TorteTroEvent : EventParam("status")
