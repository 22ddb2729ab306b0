/*
 * Distinct EventParam type built with "placement", usable as an event slot type.
 */
package app.dogo.shared.models.event

class PlacementParam : EventParam("placement")
