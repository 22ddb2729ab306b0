package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferResult
import app.onboarding.InsuranceProvider
import app.dogo.screen.ButtonState

/**
 * Only Done and OpenQuoteLink carry primary button data. The display variants carry the Throwable
 * instead.
 */
sealed class SurveyError {
    data class Done(
        val primaryData: ButtonState.PrimaryButton,
    ) : SurveyError()

    data class OpenQuoteLink(
        val link: OfferResult.OfferResultSuccess,
        val partner: InsuranceProvider,
        val primaryData: ButtonState.PrimaryButton,
    ) : SurveyError()

    /**
     * Unlike DisplayError, this also carries a replacement button state alongside the error.
     */
    data class DisplayErrorAndRedirect(
        val error: Throwable,
        val newAction: ButtonState,
    ): SurveyError()

    data class DisplayError(
        val error: Throwable,
    ): SurveyError()
}
