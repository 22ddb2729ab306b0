package app.dogo.com.dogo_android.feature.ads.trigger.domain

/** The completion points that may trigger an ad. */
typealias AdTriggerType = AdTrigger

/** The eligibility check the ad loaders and the completion ads ask before showing an ad. */
typealias AdTriggerInteractor = AdEligibilityInteractor
