/*
 * An EventParam passing "value", the same string EventParamValue passes.
 */
package app.dogo.shared.models.event

class BooleanEventParameter : EventParam("value")
