/*
 * Request body for submitting an exam, carrying only the sharing-consent flag.
 */
package app.dogo.externalmodel.model.requests

data class SubmitExamRequest(
    val shareConsent: Boolean,
)
