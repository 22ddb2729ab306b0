/*
 * Holds one boolean consent flag and, unlike neighbouring requests, isn't Parcelable.
 */
package app.dogo.externalmodel.model.requests

data class UpdateExamShareConsentRequest(
    val shareConsent: Boolean,
)
