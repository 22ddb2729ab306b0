package app.dogo.com.dogo_android.feature.fi.offer.domain

import app.dogo.com.dogo_android.service.RemoteConfigReader

/**
 * Loads the Fi collar annual offer from remote config. Returns [OfferConfigState.Disabled] silently – no analytics – when the pilot is
 * flagged off or no offering ID is set.
 */
class FiOfferLoader(private val remoteConfigService: RemoteConfigReader) {

    fun loadFiOffer(): OfferConfigState {
        // The flag is checked first, so the offering ID is never read while the pilot is off.
        if (!remoteConfigService.isFiPilotEnabled()) return OfferConfigState.Disabled
        // Trimmed so a blank or whitespace-only ID counts as unset.
        val offeringId = remoteConfigService.getFiOfferingId().trim()
        return if (offeringId.isEmpty()) OfferConfigState.Disabled else OfferConfigState.Enabled(offeringId, remoteConfigService.getFiCollarPrice())
    }
}
