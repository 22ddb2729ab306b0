/*
 * A closed set of effects: an error to show, completion with survey primary data, an error paired
 * with a replacement SurveyAction, and an insurance offer link with its partner and primary data.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferLinkHolder
import partner.Partner
import survey.SurveyAction

sealed class ContentEffect {
    data class DisplayError(val error: Throwable) : ContentEffect()
    data class Done(val primaryData: SurveyAction.PrimaryData) : ContentEffect()
    data class DisplayErrorAndRedirect(val error: Throwable, val newAction: SurveyAction) : ContentEffect()
    data class OpenQuoteLink(val link: InsuranceOfferLinkHolder.OfferLink, val partner: Partner, val primaryData: SurveyAction.PrimaryData) : ContentEffect()
}
