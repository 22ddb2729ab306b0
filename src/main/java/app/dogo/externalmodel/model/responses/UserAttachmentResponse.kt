/*
 * Wraps a single attachment identifier string as a plain data class.
 */
package app.dogo.externalmodel.model.responses

data class UserAttachmentResponse(
    val attachmentId: String
)
