/*
 * One testimonial slide, holding its text resource ids, the person's name and image, its goal ids
 * and a default flag.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

data class TestimonialCarouselItem(
    val id: String,
    val goalIds: List<String>,
    val headerResId: String,
    val subHeaderResId: String,
    val funFactResId: String,
    val humanImageUrl: String,
    val humanName: String,
    val isDefault: Boolean = false,
)
