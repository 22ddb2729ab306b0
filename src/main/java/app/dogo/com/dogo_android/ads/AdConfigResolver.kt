/*
 * Builds the AdConfig for a full-screen or banner request from Remote Config and stored
 * preferences, and keeps a rotation index per medium in preferences for round-robin choice among
 * active ad unit names. Full-screen requests use the rotating ad units only when the Remote Config
 * flag is on; otherwise they use fixed formats plus the user's format preference. Banners always
 * rotate. advanceRotation moves the index on after use, while resolveConfig only moves it past
 * names that match no usable unit. Any failure while resolving reaches the caller as
 * InvalidAdConfigException.
 */
package app.dogo.com.dogo_android.ads

import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.RotatingAdConfigModel

/**
 * Resolves [AdConfig] from Remote Config and preferences.
 * Handles rotation index advancement for round-robin ad unit selection.
 */
class AdConfigResolver(
    private val remoteConfigService: RemoteConfigService,
    private val preferenceService: PreferenceService
) {
    /**
     * Resolves the ad config for this request.
     */
    fun getAdConfig(adMedium: AdMedium): AdConfig {
        return when (adMedium) {
            AdMedium.FULL_SCREEN -> resolveFullScreenConfig()
            AdMedium.BANNER -> resolveBannerConfig()
        }
    }

    private fun resolveFullScreenConfig(): AdConfig {
        // Test ad units are used only in a debug build with the preference set, so in release this
        // is always false.
        val isTestAdsEnabled = App.isDebugBuild() && preferenceService.isTestAdsEnabled()
        return try {
            if (remoteConfigService.isAdmobAdUnitsEnabled()) {
                resolveConfig(AdMedium.FULL_SCREEN, isTestAdsEnabled)
            } else {
                AdConfig.fromConfig(
                    remoteConfigService.getAdmobAdFormats(),
                    preferenceService.getAdFormatPreference(),
                    isTestAdsEnabled
                )
            }
        } catch (exception: Exception) {
            // Wraps every failure, including the IllegalArgumentException and modulo errors from
            // resolveConfig, so callers only need to catch one type.
            throw DogoAdException.InvalidAdConfigException(exception)
        }
    }

    private fun resolveBannerConfig(): AdConfig {
        val isTestAdsEnabled = App.isDebugBuild() && preferenceService.isTestAdsEnabled()
        return try {
            resolveConfig(AdMedium.BANNER, isTestAdsEnabled)
        } catch (exception: Exception) {
            throw DogoAdException.InvalidAdConfigException(exception)
        }
    }

    /**
     * Advances the rotation index for the given ad medium.
     */
    fun advanceRotation(adMedium: AdMedium) {
        // When the flag is off, the stored index is left as it is for either medium.
        if (remoteConfigService.isAdmobAdUnitsEnabled()) {
            val rotationIndex = preferenceService.getRotationIndex(adMedium)
            // A missing config or an empty name list returns without saving, which also avoids a
            // modulo by zero. For example, index 2 with 3 names wraps to (2 + 1) % 3 = 0.
            val totalItems = getRotatingConfig(adMedium)?.active_ad_unit_names?.size?.takeIf { it > 0 } ?: return
            val nextIndex = (rotationIndex + 1) % totalItems
            preferenceService.saveRotationIndex(adMedium, nextIndex)
        }
    }

    private fun getRotatingConfig(adMedium: AdMedium): RotatingAdConfigModel? = when (adMedium) {
        AdMedium.FULL_SCREEN -> remoteConfigService.getAdmobAdUnits()
        AdMedium.BANNER -> remoteConfigService.getAdmobBannerAdUnits()
    }

    private fun resolveConfig(
        adMedium: AdMedium,
        shouldUseTestAdUnit: Boolean
    ): AdConfig {
        val config: RotatingAdConfigModel = getRotatingConfig(adMedium) ?: throw IllegalArgumentException("No ad config found")
        // The stored index is reduced modulo the current list size, so an index saved while the
        // list was longer stays in range. An empty list throws ArithmeticException here.
        var rotationIndex = preferenceService.getRotationIndex(adMedium) % config.active_ad_unit_names.size

        // Keeps only units whose format tag maps, through fromTag, to a type in this medium's
        // supportedFormats. For example, a banner unit is dropped for FULL_SCREEN.
        val supportedAdUnitFormats = config.ad_units.filter { adFormat ->
            adFormat.ad_format.let { adFormatType ->
                adMedium.supportedFormats.contains(AdConfig.AdType.fromTag(adFormatType))
            }
        }
        var adUnitFormat: RotatingAdConfigModel.AdFormat? = null
        var adFormatType: AdConfig.AdType? = null
        // Counts the skipped entries; the rotation index is only saved when an entry was skipped
        var index = 0
        // Walks names from the rotation index, wrapping around, for at most one full pass. For
        // example, with names [a, b, c] and index 1, if b has no matching unit the index moves to
        // 2, c matches, and 2 is saved.
        while (index < config.active_ad_unit_names.size &&
            (adUnitFormat == null || adFormatType == null)
        ) {
            val activeName = config.active_ad_unit_names[rotationIndex]
            adUnitFormat = supportedAdUnitFormats.firstOrNull { it.ad_unit_name == activeName }
            adFormatType = adUnitFormat?.ad_format?.let { AdConfig.AdType.fromTag(it) }
            if (adUnitFormat == null || adFormatType == null) {
                // Each unmatched name is reported but not thrown, so the loop can try the next
                // one.
                AnalyticsTracker.trackError(
                    IllegalStateException("No ad formats found with id $activeName")
                )
                rotationIndex = (rotationIndex + 1) % config.active_ad_unit_names.size
                index++
            }
        }
        // Saving only after a skip lets the next request start at the entry that worked. If every
        // name was skipped, the index is back at its start.
        if (index > 0) {
            preferenceService.saveRotationIndex(adMedium, rotationIndex)
        }
        // Reached with nulls only when no active name matched in the full pass.
        adUnitFormat ?: throw IllegalArgumentException("No ad formats found")
        adFormatType ?: throw IllegalArgumentException("No active ad format found")
        // In test mode the ad unit ID comes from the ad type rather than from Remote Config.
        val adUnitId = if (shouldUseTestAdUnit) adFormatType.testAdUnitId else adUnitFormat.ad_unit_id
        // The header key and max banner height come from the rotating config as a whole, and the
        // name and campaign from the chosen unit.
        return AdConfig(
            type = adFormatType,
            adUnitId = adUnitId,
            headerKey = config.header_string_key,
            maxHeightDp = config.max_banner_height,
            adUnitName = adUnitFormat.ad_unit_name,
            campaignName = adUnitFormat.campaign_name
        )
    }
}
