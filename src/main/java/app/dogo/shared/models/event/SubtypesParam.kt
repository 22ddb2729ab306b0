/*
 * Key named "subtypes"; its value can be any object, including null.
 */
package app.dogo.shared.models.event

class SubtypesParam : EventParam("subtypes")
