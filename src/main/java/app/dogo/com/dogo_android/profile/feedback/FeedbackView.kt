package app.dogo.com.dogo_android.profile.feedback

import app.dogo.com.dogo_android.tortetro.TorteTroItem

/**
 * The dog profile's trainer feedback actions: a card's submitted video, a card picked to record,
 * a card's feedback history, and the whole feedback list.
 */
interface FeedbackView {
    fun onFeedbackSubmissionClicked(item: TorteTroItem)

    fun onFeedbackSelected(item: TorteTroItem)

    fun onFeedbackHistoryClicked(item: TorteTroItem)

    fun onFeedbackListClicked()
}
