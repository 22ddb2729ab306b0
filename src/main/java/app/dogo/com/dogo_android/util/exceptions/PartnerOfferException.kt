/*
 * Classifies a partner-offer ApiError into a typed exception, or returns null when it can't be
 * classified. Only UnableToProcess errors are considered, and their data type is matched against
 * PartnerErrorCode, ignoring letter case. NOT_ENOUGH_DATA goes a step further and reads the error
 * code of the first invalid parameter to pick a NotEnoughData reason. Every subclass keeps the
 * ApiError and uses its toString as the message.
 */
package app.dogo.com.dogo_android.util.exceptions

import app.dogo.android.network.ApiError

sealed class PartnerOfferException(private val apiError: ApiError) : Exception() {

    override val message: String
        get() = apiError.toString()

    class InvalidEmail(apiError: ApiError) : PartnerOfferException(apiError)

    class InvalidZipCode(apiError: ApiError) : PartnerOfferException(apiError)

    class InvalidPartner(apiError: ApiError) : PartnerOfferException(apiError)

    /**
     * Sealed so callers can catch every not-enough-data case at once or branch on the exact
     * reason. Unknown covers a reason that can't be read or matched.
     */
    sealed class NotEnoughData(apiError: ApiError) : PartnerOfferException(apiError) {
        class DogTooYoung(apiError: ApiError) : NotEnoughData(apiError)
        class DogTooOld(apiError: ApiError) : NotEnoughData(apiError)
        class UnsupportedState(apiError: ApiError) : NotEnoughData(apiError)
        class UnsupportedProvince(apiError: ApiError) : NotEnoughData(apiError)
        class Unknown(apiError: ApiError) : NotEnoughData(apiError)
    }

    private enum class PartnerErrorCode {
        INVALID_EMAIL,
        INVALID_ZIP_CODE,
        INVALID_PARTNER,
        NOT_ENOUGH_DATA;
    }

    private enum class NotEnoughDataReason {
        NOT_SUPPORTED_STATE,
        NOT_SUPPORTED_PROVINCE,
        TOO_OLD,
        TOO_YOUNG;

        companion object {
            /**
             * Matches ignoring letter case and returns null for a null or unmatched code.
             */
            fun find(code: String?): NotEnoughDataReason? =
                values().firstOrNull { it.name.equals(code, ignoreCase = true) }
        }
    }

    companion object {
        fun fromApiError(apiError: ApiError): PartnerOfferException? {
            // Any other ApiError kind, including validation errors, gives null here.
            if (apiError !is ApiError.UnableToProcess) {
                return null
            }

            val errorCode: PartnerErrorCode? = PartnerErrorCode.values()
                .find { it.name.equals(apiError.data?.type, ignoreCase = true) }

            return when (errorCode) {
                PartnerErrorCode.INVALID_EMAIL -> InvalidEmail(apiError)
                PartnerErrorCode.INVALID_ZIP_CODE -> InvalidZipCode(apiError)
                PartnerErrorCode.INVALID_PARTNER -> InvalidPartner(apiError)

                PartnerErrorCode.NOT_ENOUGH_DATA -> {
                    // Only the first invalid parameter counts. The let is not null-safe, so a
                    // missing data, an empty parameter list or a null code all reach find as null
                    // and end as Unknown. For example, a first code of "too_young" gives
                    // DogTooYoung.
                    val reason = apiError
                        .data
                        ?.getInvalidParameters()
                        ?.firstOrNull()
                        ?.errorCode.let { codeReason -> NotEnoughDataReason.find(codeReason) }

                    when (reason) {
                        NotEnoughDataReason.NOT_SUPPORTED_STATE -> NotEnoughData.UnsupportedState(apiError)
                        NotEnoughDataReason.NOT_SUPPORTED_PROVINCE -> NotEnoughData.UnsupportedProvince(apiError)
                        NotEnoughDataReason.TOO_OLD -> NotEnoughData.DogTooOld(apiError)
                        NotEnoughDataReason.TOO_YOUNG -> NotEnoughData.DogTooYoung(apiError)
                        null -> NotEnoughData.Unknown(apiError)
                    }
                }

                else -> null
            }
        }
    }
}
