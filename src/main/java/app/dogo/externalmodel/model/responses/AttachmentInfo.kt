package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable representation of an attachment.
 */
@Parcelize
data class AttachmentInfo(
    val id: String,
    val url: String,
    val createTimeMs: Long,
    val type: String
) : Parcelable
