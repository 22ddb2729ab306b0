/*
 * Callback pair that reports either a submitted feedback model or a dismissal.
 */
package tortetro

import app.dogo.externalmodel.model.TorteTroSubmissionModel

interface TorteTroListener {
    fun onFeedbackSubmitted(submission: TorteTroSubmissionModel)
    fun onDismiss()
}
