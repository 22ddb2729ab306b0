/*
 * Bundles an offer's provider, its triggering health event, and an optional dog name and breed id.
 */
package insurance.offer

import app.onboarding.InsuranceProvider

data class HealthTrackingInsuranceOffer(
    val partner: InsuranceProvider,
    val trigger: HealthEventType,
    val dogName: String?,
    val breedId: String?,
)
