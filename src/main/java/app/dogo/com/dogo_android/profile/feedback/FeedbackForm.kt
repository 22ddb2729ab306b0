package app.dogo.com.dogo_android.profile.feedback

import app.dogo.trick.TorteTroItem

/**
 * What the profile's exam section shows (bound as its feedbackForm): the rows, whether the
 * "see all" action applies, and whether there is nothing to show.
 */
interface FeedbackForm {
    fun getItems(): List<TorteTroItem>
    fun canSubmit(): Boolean
    fun isEmpty(): Boolean
}
