/*
 * Declares an EventParam subclass whose constructor argument is "entity".
 */
package app.dogo.shared.models.event

class EntityParam : EventParam("entity")
