/*
 * Either no insurance offer is shown, or one is shown for the given partner.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.domain

import app.onboarding.InsuranceProvider as Partner

sealed class InsuranceOfferConfig {
    object Disabled : InsuranceOfferConfig()
    data class Enabled(val partner: Partner) : InsuranceOfferConfig()
}
