package entity

/**
 * A file attached to a walk in progress; [remoteId] is set once the file is uploaded.
 */
data class WalkAttachmentEntity(
    val userId: String,
    val localId: String,
    val remoteId: String?,
    val type: AttachmentType,
) {
    enum class AttachmentType {
        IMAGE;

        companion object {
            fun fromString(name: String): AttachmentType = valueOf(name)
        }
    }
}
