/*
 * Key named "value", the same name ValueParam uses, yet still a distinct map key.
 */
package app.dogo.shared.models.event

class GenericValueParam : EventParam("value")
