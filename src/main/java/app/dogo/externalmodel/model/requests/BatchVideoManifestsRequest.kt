/*
 * Wraps a list of video ids in a single request object.
 */
package app.dogo.externalmodel.model.requests

data class BatchVideoManifestsRequest(
    val videoIds: List<String>
)
