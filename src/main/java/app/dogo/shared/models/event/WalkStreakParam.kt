/*
 * Key named "walk_streak"; the caller decides the type of its value.
 */
package app.dogo.shared.models.event

class WalkStreakParam : EventParam("walk_streak")
