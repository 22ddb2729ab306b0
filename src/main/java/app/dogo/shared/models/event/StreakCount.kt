/*
 * Declares an EventParam subclass whose constructor argument is "streak_count".
 */
package app.dogo.shared.models.event

class StreakCount : EventParam("streak_count")
