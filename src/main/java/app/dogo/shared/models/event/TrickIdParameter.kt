/*
 * Declares an EventParam subclass whose constructor argument is "trick_id".
 */
package app.dogo.shared.models.event

class TrickIdParameter : EventParam("trick_id")
