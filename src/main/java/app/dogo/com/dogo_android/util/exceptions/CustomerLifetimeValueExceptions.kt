/*
 * Turns a network ApiError into a typed customer-lifetime-value exception, or returns null when
 * the error is not one of the recognised cases. For UnableToProcess errors, the data type string
 * is matched against the private ErrorType names, ignoring letter case. A ValidationError maps
 * straight to the ValidationError subclass. Every subclass keeps the ApiError and reports its
 * toString as the message.
 */
package app.dogo.com.dogo_android.util.exceptions

import app.dogo.android.network.ApiError

sealed class CustomerLifetimeValueExceptions(private val apiError: ApiError) : Exception() {
    override val message: String
        get() = apiError.toString()

    class ZeroValue(apiError: ApiError) : CustomerLifetimeValueExceptions(apiError)
    class RenewalRateNotFound(apiError: ApiError) : CustomerLifetimeValueExceptions(apiError)
    class CurrencyConversionFailed(apiError: ApiError) : CustomerLifetimeValueExceptions(apiError)
    class TrailConversionRateNotFound(apiError: ApiError) : CustomerLifetimeValueExceptions(apiError)
    class ValidationError(apiError: ApiError) : CustomerLifetimeValueExceptions(apiError)

    private enum class ErrorType {
        CUSTOMER_LIFETIME_VALUE_IS_ZERO, RENEWAL_RATES_NOT_FOUND, CURRENCY_CONVERSION_FAILED, TRIAL_CONVERSION_RATE_NOT_FOUND
    }

    companion object {
        fun fromApiError(apiError: ApiError): CustomerLifetimeValueExceptions? = when (apiError) {
            is ApiError.UnableToProcess -> {
                // A missing data or type matches nothing, so the result is null. For example, type
                // "renewal_rates_not_found" matches RENEWAL_RATES_NOT_FOUND and gives
                // RenewalRateNotFound.
                val errorType: ErrorType? = ErrorType.values()
                    .find { it.name.equals(apiError.data?.type, ignoreCase = true) }

                when (errorType) {
                    ErrorType.CUSTOMER_LIFETIME_VALUE_IS_ZERO -> ZeroValue(apiError)
                    ErrorType.RENEWAL_RATES_NOT_FOUND -> RenewalRateNotFound(apiError)
                    ErrorType.CURRENCY_CONVERSION_FAILED -> CurrencyConversionFailed(apiError)
                    ErrorType.TRIAL_CONVERSION_RATE_NOT_FOUND -> TrailConversionRateNotFound(apiError)
                    else -> null
                }
            }

            is ApiError.ValidationError -> ValidationError(apiError)

            else -> null
        }
    }
}
