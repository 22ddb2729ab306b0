/*
 * Outcome of an ad-eligibility check: eligible, blocked for a stated reason, or unknown.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.domain

enum class AdEligibility {
    ELIGIBLE,
    NOT_ELIGIBLE_PREMIUM,
    NOT_ELIGIBLE_REMOVE_ADS,
    NOT_ELIGIBLE_ADS_DISABLED,
    UNKNOWN,
}
