package app.onboarding

/**
 * A quote shown on a generic survey screen: its text, who said it and their avatar.
 */
data class Testimonial(val text: String, val name: String, val avatarUrl: String)
