/*
 * Key named "weight", used in the parameter map of an EventPayload.
 */
package app.dogo.shared.models.event

class WeightParam : EventParam("weight")
