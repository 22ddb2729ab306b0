/*
 * Picks the insurance partner to offer beside an article, gated on the article's tag and the
 * web-quote config.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.domain.LibraryTag
import app.onboarding.InsuranceProvider

class InsuranceOfferResolver(
    private val insuranceOfferConfigInteractor: InsuranceOfferConfigInteractor,
) {

    fun resolveOffer(article: Article): InsuranceProvider? {
        // Only articles carrying the fixed insurance tag id get an offer.
        if (!article.hasInsuranceTag()) return null

        // With no else branch, each config state must be listed here.
        return when (val config = insuranceOfferConfigInteractor.getWebQuoteState()) {
            is InsuranceOfferConfig.Enabled -> config.partner
            InsuranceOfferConfig.Disabled -> null
        }
    }

    private fun Article.hasInsuranceTag(): Boolean =
        contentTags.any { it.id == "id_articles_insurance" }
}
