package model

/** What happened to one shown in-app message: it was opened, or it failed to load. */
data class InAppInteraction(
    val id: String,
    val messageInstanceId: Long,
    val status: InAppInteractionStatus,
    val reason: String? = null,
) {
    enum class InAppInteractionStatus {
        OPENED,
        FAILED,
    }

    companion object {
        fun showMessage(id: String, messageInstanceId: Long): InAppInteraction =
            InAppInteraction(id, messageInstanceId, InAppInteractionStatus.OPENED)

        fun failure(id: String, messageInstanceId: Long, reason: String?): InAppInteraction =
            InAppInteraction(id, messageInstanceId, InAppInteractionStatus.FAILED, reason)
    }
}
