/*
 * Wraps a Postgrest response body as text, together with its HTTP headers and client.
 */
package response

import io.ktor.http.Headers
import io.github.jan.supabase.postgrest.Postgrest

class PostgrestResponse(
    val data: String,
    val headers: Headers,
    val postgrest: Postgrest,
) {

    /**
     * Null when the response has no Content-Range header.
     */
    private val contentRange = headers["Content-Range"]

}
