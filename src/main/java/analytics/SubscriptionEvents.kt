package analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.TestimonialIds

/**
 * Events of the subscription screens.
 */
object SubscriptionEvents {
    /** The tier paywall's testimonial carousel was shown, with the ids of its slides. */
    val testimonialsShown =
        EventDefinition
            .createEvent("testimonials_shown")
            .withParameter(TestimonialIds())
}
