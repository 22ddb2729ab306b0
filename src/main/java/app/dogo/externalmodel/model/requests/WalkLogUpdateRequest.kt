/*
 * Nests the edited walk-log fields under a single data property, with no Parcel support.
 */
package app.dogo.externalmodel.model.requests

data class WalkLogUpdateRequest(
    val data: Data
) {
    data class Data(
        val title: String,
        val durationSeconds: Int,
        val startTimeMs: Long,
        val distanceMeters: Int,
        val note: String,
        val imageIds: List<String>
    )
}
