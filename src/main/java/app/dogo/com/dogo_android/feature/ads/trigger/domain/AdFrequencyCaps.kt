/*
 * Builds the ad frequency caps from the remote model. Any missing value falls back to the built-in
 * defaults: 2 per session, 4 per day, a 90-second post-dismiss cooldown and 3 on-demand ads per
 * day.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.domain

import app.dogo.externalmodel.model.AdFrequencyCapsModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class AdFrequencyCaps(
    val maxAdsPerSession: Int,
    val maxAdsPerDay: Int,
    val postDismissCooldown: Duration,
    val maxOnDemandPerDay: Int,
) {
    companion object {
        private val DEFAULT = AdFrequencyCaps(
            maxAdsPerSession = 2,
            maxAdsPerDay = 4,
            postDismissCooldown = 90.seconds,
            maxOnDemandPerDay = 3,
        )

        fun fromModel(model: AdFrequencyCapsModel?): AdFrequencyCaps {
            // A null model gives the defaults as a whole. Otherwise each null field falls back on
            // its own, so a model with only max_ads_per_day = 6 gives 2, 6, 90 s and 3.
            if (model == null) return defaultCaps()
            return AdFrequencyCaps(
                maxAdsPerSession = model.max_ads_per_session ?: defaultCaps().maxAdsPerSession,
                maxAdsPerDay = model.max_ads_per_day ?: defaultCaps().maxAdsPerDay,
                postDismissCooldown = model.post_dismiss_cooldown_s
                    ?.toDuration(DurationUnit.SECONDS)
                    ?: defaultCaps().postDismissCooldown,
                maxOnDemandPerDay = model.max_rewarded_per_day ?: defaultCaps().maxOnDemandPerDay,
            )
        }

        fun defaultCaps(): AdFrequencyCaps = DEFAULT
    }
}
