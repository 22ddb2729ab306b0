/*
 * Pairs an attachment id with a URL that defaults to null when it is not given.
 */
package app.dogo.externalmodel.model.responses

data class AttachmentResponse(
    val attachmentId: String,
    val attachmentUrl: String? = null
)
