package http

/**
 * HTTP method.
 *
 * @property value - The HTTP method to be used by the request.
 */
data class HttpMethod(
    val value: String
) {
    /**
     * Equality compares value, so HttpMethod("GET") equals GET but "get" does not; values lists
     * these seven only.
     */
    companion object {
        // Standard HTTP
        val GET = HttpMethod("GET")
        val POST = HttpMethod("POST")
        val PUT = HttpMethod("PUT")
        val PATCH = HttpMethod("PATCH")
        val DELETE = HttpMethod("DELETE")
        val HEAD = HttpMethod("HEAD")
        val OPTIONS = HttpMethod("OPTIONS")

        val values = listOf(
            GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS
        )
    }
}
