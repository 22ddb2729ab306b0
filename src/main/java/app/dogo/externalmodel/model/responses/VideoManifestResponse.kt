/*
 * Points to a video's HLS stream and thumbnail; size and link expiry may be missing and default to
 * null.
 */
package app.dogo.externalmodel.model.responses

data class VideoManifestResponse(
    val hlsUrl: String,
    val thumbnailUrl: String,
    val width: Int? = null,
    val height: Int? = null,
    val linkExpirationTimeMs: Long? = null,
)
