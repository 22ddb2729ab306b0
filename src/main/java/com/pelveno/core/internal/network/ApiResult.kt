package com.pelveno.core.internal.network

import com.pelveno.core.internal.action.trace.Traceable
import com.pelveno.core.util.ResponseUtils
import java.net.HttpURLConnection

/**
 * The outcome of a single API request: either a [Success] carrying the response body and headers,
 * or a [Failure] carrying whatever was known about the failure.
 *
 * [ApiResult.traceLabel] is the per-outcome label for tracing.
 *
 * @see com.pelveno.core.data.remote.api.RestClient
 */
sealed interface ApiResult : Traceable {

    /** Label of this outcome for tracing. */
    override val traceLabel: String

    /** A successful response, carrying the raw [body] and the response [headers]. */
    class Success(val body: String, val headers: Map<String, List<String>>) : ApiResult {
        /**
         * A Success always counts as successful, whatever its body holds, even an empty one.
         */
        override val isSuccessful = true
        override val traceLabel = "ok"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            return body == other.body && headers == other.headers
        }

        /**
         * Built from the same two fields that equals compares, so equal results always hash
         * equally.
         */
        override fun hashCode(): Int = 31 * body.hashCode() + headers.hashCode()

        override fun toString(): String = "Success(body=$body, headers=$headers)"
    }

    /** A failed request; any of [statusCode], [body], and [error] may be absent. */
    class Failure(
        val statusCode: Int?,
        val body: String?,
        val error: Throwable?,
    ) : ApiResult {

        /** Whether the server answered `304 Not Modified`. */
        fun isNotModified(): Boolean = statusCode == HttpURLConnection.HTTP_NOT_MODIFIED

        /** Whether the request may be repeated, as decided by [ResponseUtils.isRepeatable]. */
        fun isRepeatable(): Boolean = ResponseUtils.isRepeatable(statusCode)

        // A 304 counts as successful.
        override val isSuccessful: Boolean get() = isNotModified()

        // A 304 is labelled "not modified"; otherwise the status (or "no response") followed by
        // whether the request is repeatable.
        override val traceLabel: String
            get() = when {
                // Checked first, so a 304 never gets a repeatable or non-repeatable label,
                // whatever ResponseUtils says about 304.
                isNotModified() -> "304 not modified"
                // A null status prints as "no response", giving labels like "no response
                // repeatable". A status of 500 that is repeatable gives "500 repeatable".
                isRepeatable() -> "${statusCode ?: "no response"} repeatable"
                else -> "${statusCode ?: "no response"} non-repeatable"
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            // Throwable does not override equals, so two failures holding different exception
            // instances are unequal.
            return statusCode == other.statusCode && body == other.body && error == other.error
        }

        /**
         * hashCode on a null field gives 0, so a Failure with all three fields null hashes to 0.
         */
        override fun hashCode(): Int =
            ((statusCode.hashCode() * 31 + body.hashCode()) * 31 + error.hashCode())

        override fun toString(): String = "Failure(statusCode=$statusCode, body=$body, error=$error)"
    }
}
