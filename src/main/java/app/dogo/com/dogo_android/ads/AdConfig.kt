/*
 * Builds the ad setup from the remote ad config model. fromConfig finds the format whose format_id
 * equals active_format_id, takes the AdType from the override or from that format's id, and then
 * picks either the type's test unit id or the format's own ad_unit_id. Only type and adUnitId are
 * filled, so the other fields keep their null defaults. AdType links each tag to a type, and
 * fromTag returns null for any tag it does not know.
 */
package app.dogo.com.dogo_android.ads

import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdGroup
import app.dogo.externalmodel.model.AdConfigModel

data class AdConfig(
    val type: AdType,
    val adUnitId: String,
    val headerKey: String? = null,
    val maxHeightDp: Int? = null,
    val adUnitName: String? = null,
    val campaignName: String? = null,
    val houseAdGroup: HouseAdGroup? = null,
) {
    // Creates the ad config from the remote config.
    // activeFormatIdOverride, when not blank, replaces the active format id.
    companion object {
        fun fromConfig(
            adConfigModel: AdConfigModel?,
            activeFormatIdOverride: String?,
            shouldUseTestAdUnit: Boolean,
        ): AdConfig {
            if (adConfigModel == null) throw IllegalArgumentException("No ad config found")

            // This lookup always uses active_format_id, so the override changes only the type and
            // not which format supplies ad_unit_id. For example, active id "banner" with override
            // "rewarded" gives REWARDED with the banner format's unit id.
            val format = adConfigModel.ad_formats.firstOrNull { it.format_id == adConfigModel.active_format_id }
            // If there is neither an override nor a matching format, the id becomes an empty
            // string, which fromTag maps to null.
            val activeFormatId = activeFormatIdOverride.takeUnless { it.isNullOrBlank() } ?: format?.format_id ?: ""

            val type = AdType.fromTag(activeFormatId)

            // This check runs before the type check, so a missing format is reported even when the
            // type is also unknown.
            if (format == null) {
                throw IllegalArgumentException("No ad formats found")
            }

            if (type == null) {
                throw IllegalArgumentException("No active ad format found")
            }

            return AdConfig(
                type = type,
                adUnitId = if (shouldUseTestAdUnit) type.testAdUnitId else format.ad_unit_id,
            )
        }
    }

    enum class AdType(
        val tag: String,
        val testAdUnitId: String,
    ) {
        REWARDED("rewarded", "ca-app-pub-3940256099942544/5224354917"),
        INTERSTITIAL(
            "interstitial",
            "ca-app-pub-3940256099942544/1033173712",
        ),
        BANNER("banner", "ca-app-pub-3940256099942544/9214589741"),
        ;

        companion object {
            /**
             * Matches tag exactly and is case-sensitive; any other string gives null.
             */
            fun fromTag(tag: String): AdType? = AdType.values().find { it.tag == tag }
        }
    }
}
