/*
 * Defines the analytics events for trick browsing, training sessions and workouts. Each event is
 * built from a named definition plus the parameters it carries.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.BrandPageEvent
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.TrickIdParam

object TrickEvents {
    /**
     * The card display and workout start events carry no data, while the tap events below carry
     * only the tapped trick's id.
     */
    val dailySessionCardDisplayed = EventDefinition.named("daily_session_card_displayed").withoutParameters()
    val recentlyViewedTrickTapped =
        EventDefinition.named("recently_viewed_trick_tapped")
            .withParameter(TrickIdParam())
    val myFavoriteTrickTapped =
        EventDefinition.named("my_favorite_trick_tapped")
            .withParameter(TrickIdParam())
    val memoryWorkoutStarted = EventDefinition.named("memory_workout_started").withoutParameters()

    /** A trick's video loaded (with its load time) and was watched (with the time watched). */
    val trickViewStart =
        EventDefinition.named("trick_view_start").withParameters3(ArticleParams(), DurationParam(), BrandPageEvent())
    /**
     * Takes the same three parameters as trickViewStart, so a start and an end can be paired by
     * their article, duration and brand page values.
     */
    val trickViewEnd =
        EventDefinition.named("trick_view_end").withParameters3(ArticleParams(), DurationParam(), BrandPageEvent())
    val screenOpened = EventDefinition.named("screen_opened").withParameter(DurationParam())
    val trickSelected = EventDefinition.named("trick_selected").withParameter(ArticleParams())
    /**
     * Takes a whole AnalyticsEvent as its parameter instead of single fields.
     */
    val trainingTrick = EventDefinition.named("training_trick").withParameter(AnalyticsEvent())
}
