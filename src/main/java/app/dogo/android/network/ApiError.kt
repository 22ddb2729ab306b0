/*
 * Classifies a failed HTTP response into a typed error. Status 422 becomes ValidationError or
 * UnableToProcess depending on the parsed message, 404 becomes EntryNotFound, and any other status
 * gives null. Each variant carries the body parsed by ApiErrorParser, which may be null.
 * ApiErrorData can turn its raw details into a filtered list of invalid parameters.
 */
package app.dogo.android.network

import okhttp3.Response

sealed class ApiError(private val code: Int) {
    abstract val data: ApiErrorData?

    data class ValidationError(
        override val data: ApiErrorData?,
    ) : ApiError(422)

    data class UnableToProcess(
        override val data: ApiErrorData?,
    ) : ApiError(422)

    data class EntryNotFound(
        override val data: ApiErrorData?,
    ) : ApiError(404)

    companion object {
        // Parsing reads the response body, so this should run once per response. For example, a
        // 422 whose message is exactly "Validation Failed" yields ValidationError. Any other
        // message, including a null message or null data, yields UnableToProcess.
        fun fromResponse(response: Response): ApiError? {
            return when (response.code) {
                422 -> {
                    val apiErrorData = ApiErrorParser.parse(response)
                    val validationFailedMessage = "Validation Failed"
                    when (apiErrorData?.message) {
                        validationFailedMessage -> ValidationError(data = apiErrorData)
                        else -> UnableToProcess(data = apiErrorData)
                    }
                }
                404 -> EntryNotFound(ApiErrorParser.parse(response))
                else -> null
            }
        }
    }

    data class ApiErrorData(
        val name: String?,
        val type: String?,
        val message: String?,
        val details: Details?,
    ) {
        /**
         * Skips null entries and any entry that lacks a name or an errorCode, and keeps value as
         * it is. Gives an empty list when details or its list is null.
         */
        fun getInvalidParameters(): List<InvalidParameter> {
            return details?.invalidParameters
                ?.mapNotNull { NullableInvalidParameter ->
                    return@mapNotNull if (NullableInvalidParameter == null || (NullableInvalidParameter.name == null) || (NullableInvalidParameter.errorCode == null)) {
                        null
                    } else {
                        InvalidParameter(
                            name = NullableInvalidParameter.name,
                            value = NullableInvalidParameter.value,
                            errorCode = NullableInvalidParameter.errorCode,
                        )
                    }
                }.orEmpty()
        }

        /**
         * Details are left out, so invalid parameters never show up in this text.
         */
        override fun toString(): String {
            return "name: $name, type: $type, message: $message"
        }

        data class NullableInvalidParameter(
            val name: String?,
            val value: String?,
            val errorCode: String?,
        )

        data class Details(
            val invalidParameters: List<NullableInvalidParameter>?,
        )

        data class InvalidParameter(
            val name: String,
            val value: String?,
            val errorCode: String,
        )
    }
}
