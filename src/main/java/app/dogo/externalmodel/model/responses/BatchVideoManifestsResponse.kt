/*
 * Groups several video manifest responses in one map keyed by string.
 */
package app.dogo.externalmodel.model.responses

data class BatchVideoManifestsResponse(
    val manifests: Map<String, VideoManifestResponse>,
)
