package app.dogo.com.dogo_android.subscription.tiers.compose

/**
 * Holds the available testimonial slides plus the IDs of the default slides.
 */
data class TestimonialCarouselList(
    val testimonials: List<TestimonialCarouselItem> = emptyList(),
    val defaultSlideIds: List<String> = emptyList(),
)
