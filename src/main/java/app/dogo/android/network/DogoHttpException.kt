package app.dogo.android.network

import android.net.Uri
import java.io.IOException
import okhttp3.Response

/**
 * An [IOException] built from an HTTP [Response].
 */
class DogoHttpException constructor(
        private val response: Response,
) : IOException() {
    /**
     * The HTTP response code.
     */
    val code = response.code

    /**
     * Summary of the request method and path, the response message and the parsed error data.
     */
    override val message: String
        get() {
            // A blank response message drops the whole message part.
            val messagePrefix = if (response.message.isBlank()) "" else ", message - ${response.message}"
            // Built from path segments only, so host and query never appear.
            val path = Uri.parse(response.request.url.pathSegments.joinToString("/")).path
            val method = response.request.method
            val data = if (detailedError?.data != null) ", ${detailedError?.data}" else ""
            return "HTTP $code - $method:'$path' $messagePrefix $data"
        }

    /**
     * Parsed once here because reading consumes the body; the message getter reuses this value.
     */
    val detailedError: ApiError? = ApiError.fromResponse(response)
}
