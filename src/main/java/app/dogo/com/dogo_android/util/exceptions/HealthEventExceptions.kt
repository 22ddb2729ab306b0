/*
 * Maps an ApiError to a health-event exception. Only UnableToProcess errors whose data type names
 * one of the two ErrorType constants, in any letter case, give CantUpdatePastEvents or
 * FutureEventMove; anything else gives null. Unlike the other error mappers, these subclasses keep
 * no reference to the ApiError.
 */
package app.dogo.com.dogo_android.util.exceptions

import app.dogo.android.network.ApiError

sealed class HealthEventExceptions : Exception() {
    class CantUpdatePastEvents : HealthEventExceptions()
    class FutureEventMove : HealthEventExceptions()

    private enum class ErrorType {
        CANT_UPDATE_PAST_EVENTS, FUTURE_EVENT_MOVE
    }

    companion object {
        fun fromApiError(apiError: ApiError): HealthEventExceptions? = when (apiError) {
            is ApiError.UnableToProcess -> {
                val errorType: ErrorType? = ErrorType.values()
                    .find { it.name.equals(apiError.data?.type, ignoreCase = true) }

                when (errorType) {
                    ErrorType.CANT_UPDATE_PAST_EVENTS -> CantUpdatePastEvents()
                    ErrorType.FUTURE_EVENT_MOVE -> FutureEventMove()
                    else -> null
                }
            }

            else -> null
        }
    }
}
