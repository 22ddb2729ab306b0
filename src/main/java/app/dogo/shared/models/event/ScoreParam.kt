/*
 * Key named "score" in an event's parameter map, matched by instance.
 */
package app.dogo.shared.models.event

class ScoreParam : EventParam("score")
