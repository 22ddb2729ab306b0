/*
 * Renders the insurance benefits row of a survey and routes its two taps outward: the quote button
 * calls onAction directly, while a link tap is wrapped as an OpenPartnerLegalPage effect carrying
 * the tapped url.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyScreen
import insurance.benefits.InsuranceBenefitsContent
import app.onboarding.survey.SurveyItem

internal class LinkItem(
    private val item: SurveyItem,
    private val onAction: () -> Unit,
    private val onEffect: (SurveyScreen.SurveyEffect) -> Unit
) {
    /**
     * Receives the effect sink as a parameter; renderItem passes in the class's own onEffect.
     */
    private fun onLinkClicked(onEffect: (SurveyScreen.SurveyEffect) -> Unit, url: String) {
        onEffect(SurveyScreen.SurveyEffect.OpenPartnerLegalPage(url))
    }

    @Composable
    fun LazyItemScope.renderItem() {
        InsuranceBenefitsContent(
            data = (item as SurveyItem.InsuranceBenefits).data,
            onQuoteClick = onAction,
            onLinkClick = { url -> onLinkClicked(onEffect, url) },
            modifier = Modifier.padding(item.paddings)
        )
    }
}
