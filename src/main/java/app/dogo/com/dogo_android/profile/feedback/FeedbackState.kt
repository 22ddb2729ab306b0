package app.dogo.com.dogo_android.profile.feedback

/**
 * The profile exam section's callback (bound as its feedbackState): the row taps plus [submit],
 * the section's button.
 */
interface FeedbackState : FeedbackAdapter.FeedbackCallback {
    fun submit()
}
