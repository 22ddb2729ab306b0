/*
 * Distinct EventParam type built with "points_earned", usable as an event slot type.
 */
package app.dogo.shared.models.event

class PointsEarnedParam : EventParam("points_earned")
