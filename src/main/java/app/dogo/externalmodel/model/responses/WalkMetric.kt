package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Response item for walk metrics
 */
@Parcelize
data class WalkMetric(
    val id: String,
    val eventTimeMs: Long,
    val typeId: String,
    val mapUrl: String? = null,
    val title: String,
    val durationSeconds: Long? = 0,
    val distanceKilometers: Double? = 0.0,
    val attachments: List<AttachmentInfo>
): Parcelable
