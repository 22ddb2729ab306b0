/*
 * Holds a helpfulness flag and an optional feedback message.
 */
package app.dogo.com.dogo_android.library.tricks.rate

data class TrickFeedback(
    val isHelpful: Boolean,
    val feedbackMessage: String?,
)
