/*
 * Key named "value", a name shared with GenericValueParam, though it is a different key class.
 */
package app.dogo.shared.models.event

class ValueParam : EventParam("value")
