/*
 * An EventParam passing "value", the same string BooleanEventParameter passes.
 */
package app.dogo.shared.models.event

class EventParamValue : EventParam("value")
