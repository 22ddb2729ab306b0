package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferResult
import app.onboarding.InsuranceProvider
import app.dogo.screen.ButtonState

/**
 * Only DonePrimaryState and OpenQuoteLinkResult carry primary button data. The display variants carry the Throwable
 * instead.
 */
sealed class SurveyError {
    data class DonePrimaryState(
        val primaryData: ButtonState.PrimaryButton,
    ) : SurveyError()

    data class OpenQuoteLinkResult(
        val link: OfferResult.OfferResultSuccess,
        val partner: InsuranceProvider,
        val primaryData: ButtonState.PrimaryButton,
    ) : SurveyError()

    /**
     * Unlike DisplayErrorResult, this also carries a replacement button state alongside the error.
     */
    data class PartnerDataErrorResult(
        val error: Throwable,
        val newAction: ButtonState,
    ): SurveyError()

    data class DisplayErrorResult(
        val error: Throwable,
    ): SurveyError()
}
