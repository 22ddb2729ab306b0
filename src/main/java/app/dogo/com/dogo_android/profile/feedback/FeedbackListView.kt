/*
 * Extends FeedbackState with a retry-click callback for the feedback list.
 */
package app.dogo.com.dogo_android.profile.feedback

interface FeedbackListView : FeedbackState {
    fun onRetryClicked()
}
