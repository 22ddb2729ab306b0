/*
 * Declares a single hook to call when a testimonial item is swiped.
 */
package app.dogo.com.dogo_android.subscription.original.normal

interface UserTestimonialsCallback {
    fun onTestimonialItemSwipe()
}
