/*
 * Declares an EventParam subclass whose constructor argument is "testimonial_ids".
 */
package app.dogo.shared.models.event

class TestimonialIds : EventParam("testimonial_ids")
