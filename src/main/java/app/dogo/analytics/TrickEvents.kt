package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.TrickIdParam

object TrickEvents {
    val dailySessionCardDisplayed = EventDefinition.named("daily_session_card_displayed").withoutParameters()
    /**
     * The two trick tap events carry only the trick id; the card and workout events carry nothing.
     */
    val recentlyViewedTrickTapped =
        EventDefinition.named("recently_viewed_trick_tapped")
            .withParameter(TrickIdParam())
    val myFavoriteTrickTapped =
        EventDefinition.named("my_favorite_trick_tapped")
            .withParameter(TrickIdParam())
    val memoryWorkoutStarted = EventDefinition.named("memory_workout_started").withoutParameters()
}
