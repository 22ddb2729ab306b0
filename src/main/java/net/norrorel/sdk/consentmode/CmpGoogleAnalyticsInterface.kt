package net.norrorel.sdk.consentmode

import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentType

/**
 * Receives the consent-mode state after each consent change.
 */
fun interface CmpGoogleAnalyticsInterface {
    fun updateGoogleConsent(consentMap: Map<ConsentType, ConsentStatus>)
}
