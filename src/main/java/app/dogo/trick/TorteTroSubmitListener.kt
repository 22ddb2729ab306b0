/*
 * Callbacks for the two ways feedback on a submission can end: submitted or dismissed.
 */
package app.dogo.trick

import app.dogo.externalmodel.model.TorteTroSubmissionModel

interface TorteTroSubmitListener {

    fun onFeedbackSubmitted(submission: TorteTroSubmissionModel)
    fun onFeedbackDismissed()
}
