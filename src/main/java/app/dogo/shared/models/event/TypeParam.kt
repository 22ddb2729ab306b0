/*
 * Key named "type" in an event's parameter map, matched by instance.
 */
package app.dogo.shared.models.event

class TypeParam : EventParam("type")
