/*
 * Defines streak analytics events: a goal commitment carrying a GenericValueParam, and one event
 * per streak length from two to six days, each tied to its own Adjust token from AdjustTokens.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.GenericValueParam

object StreakEvents {
    val committedGoal = EventDefinition.createPelvenoEvent("committed_goal").withParameter(GenericValueParam())
    /**
     * There is no one-day or seven-day event here, so a streak outside two to six days has no
     * matching definition.
     */
    val twoDayStreakReached = EventDefinition.createPelvenoEvent("two_day_streak_reached")
        .withAdjustToken(AdjustTokens.twoDayStreak())
    val threeDayStreakReached = EventDefinition.createPelvenoEvent("three_day_streak_reached")
        .withAdjustToken(AdjustTokens.threeDayStreak())
    val fourDayStreakReached = EventDefinition.createPelvenoEvent("four_day_streak_reached")
        .withAdjustToken(AdjustTokens.fourDayStreak())
    val fiveDayStreakReached = EventDefinition.createPelvenoEvent("five_day_streak_reached")
        .withAdjustToken(AdjustTokens.fiveDayStreak())
    val sixDayStreakReached = EventDefinition.createPelvenoEvent("six_day_streak_reached")
        .withAdjustToken(AdjustTokens.sixDayStreak())
}
