/*
 * Key named "distance"; the type of its value is left to the caller.
 */
package app.dogo.shared.models.event

class DistanceParam : EventParam("distance")
