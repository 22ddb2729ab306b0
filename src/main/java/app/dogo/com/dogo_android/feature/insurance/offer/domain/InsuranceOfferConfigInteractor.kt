/*
 * Decides from remote config flags whether each offer surface is shown and for which partner. Both
 * surface getters go through resolveState, so a surface flag counts only when the configured
 * partner id matches a known partner. isPartnerEnabled reads its own, separate flag.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.onboarding.InsuranceProvider as Partner

class InsuranceOfferConfigInteractor(
    private val remoteConfigService: RemoteConfigReader,
) {

    fun getWebQuoteState(): InsuranceOfferConfig = resolveState(
        remoteConfigService.isInsuranceOfferArticlesEnabled()
    )

    fun getEmailState(): InsuranceOfferConfig = resolveState(
        remoteConfigService.isInsuranceOfferHealthTrackingEnabled()
    )

    /**
     * Whether the flags request a web-quote link for this partner. The flag is honoured for
     * [Partner.BARKIBU] only and never for another partner.
     */
    fun isPartnerEnabled(partner: Partner): Boolean =
        partner == Partner.BARKIBU && remoteConfigService.isInsuranceWebQuoteEnabled()

    /**
     * With no matching partner the result is Disabled, even when the surface flag is on.
     */
    private fun resolveState(isSurfaceEnabled: Boolean): InsuranceOfferConfig {
        val partner = findPartner() ?: return InsuranceOfferConfig.Disabled
        return if (isSurfaceEnabled) InsuranceOfferConfig.Enabled(partner) else InsuranceOfferConfig.Disabled
    }

    private fun findPartner(): Partner? {
        // Whitespace around the configured id is trimmed before it is compared exactly, including
        // case, with each entry's id.
        val partnerId = remoteConfigService.getInsuranceOfferPartner().trim()
        return Partner.entries.firstOrNull { it.id == partnerId }
    }
}
