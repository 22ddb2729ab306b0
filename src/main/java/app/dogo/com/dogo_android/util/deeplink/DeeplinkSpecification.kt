package app.dogo.com.dogo_android.util.deeplink

import android.net.Uri

/**
 * Specification of a deeplink that defines the required path and parameters.
 *
 * @param requiredPath list of required path segments. Seen as url as https://{host}/<requiredPath[0]>/<requiredPath[1]>/
 * @param expectedParams list of expected parameters (optional/required)
 */
data class DeeplinkSpecification(
    val requiredPath: List<Segment>,
    private val expectedParams: List<ParameterSegment>
) {
    interface Segment {
        val key: String
    }

    data class PathSegment(override val key: String) : Segment

    data class Wildcard(override val key: String) : Segment

    data class ParameterSegment(
        override val key: String,
        val value: String = "",
        val isRequired: Boolean = false
    ) : Segment

    fun matches(uri: Uri): Boolean {
        val params = uri.queryParameterNames
        val pathSegments = uri.pathSegments
        val requiredPathSegments = requiredPath
        // The segment count must be equal, so a longer uri never matches by prefix.
        if (pathSegments.size != requiredPathSegments.size) {
            return false
        }

        // Only presence of the required keys is checked. Their values, optional parameters and
        // unknown extra parameters are ignored.
        val requiredParams = expectedParams.filter { it.isRequired }
        if (!params.containsAll(requiredParams.map { it.key })) {
            return false
        }

        // Wildcards accept any value at their position, every other segment must match its key.
        requiredPathSegments.forEachIndexed { index, segment ->
            if (segment is Wildcard) {
                // Skips to the next segment; any value is accepted here.
                return@forEachIndexed
            } else {
                // The uri segment is trimmed before comparison, but the key is not.
                if (segment.key != pathSegments[index]?.trim()) {
                    return false
                }
            }
        }

        return true
    }
}
