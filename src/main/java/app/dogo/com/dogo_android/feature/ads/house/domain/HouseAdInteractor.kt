package app.dogo.com.dogo_android.feature.ads.house.domain

import app.dogo.com.dogo_android.ads.AdConfig
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerMode
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.externalmodel.model.RotatingAdConfigModel
import app.ratelimit.ActionRateLimiter
import ads.house.prefs.HouseAdPreferences
import kotlin.time.Duration.Companion.days

/**
 * Orchestrates house ad decisions.
 */
class HouseAdInteractor(
    private val remoteConfigService: RemoteConfigReader,
    private val preferenceService: PreferenceService,
    private val audienceInteractor: HouseAdAudienceInteractor,
    private val houseAdRepository: HouseAdPreferences,
    private val budgetRepository: ActionRateLimiter,
) {
    companion object {
        private val BUDGET_WINDOW = 7.days
        private val AUTO_TRIGGERS = setOf(
            AdTriggerMode.COMPLETION_TRIGGERED,
            AdTriggerMode.CONTENT_GATED_AUTO,
        )
    }

    private fun isEnglish() =
        LocaleMapper.DogBreedSourceCompanion.fromValue(preferenceService.locale) == LocaleMapper.DogBreedSourceCompanion.ENGLISH

    /**
     * Select which group to serve, rotating past the last shown group.
     * On rendatia moments, pin RENDATIA if qualifying.
     */
    suspend fun chooseGroup(isRendatiaMoment: Boolean): HouseAdGroup {
        val qualifying = audienceInteractor.getQualifyingGroups()

        // On rendatia moments, always surface the rendatia ad if qualifying
        if (isRendatiaMoment && qualifying.contains(HouseAdGroup.RENDATIA)) {
            return HouseAdGroup.RENDATIA
        }

        // Rotate through eligible groups
        val lastGroup = houseAdRepository.getGroup()
        // Picks the first qualifying group after the last shown one by ordinal, else wraps to the
        // first qualifying; GENERIC only when none qualify. E.g. last FAMILY with RENDATIA and
        // GENERIC qualifying gives GENERIC.
        val rotated = qualifying.firstOrNull { lastGroup != null && it.ordinal > lastGroup.ordinal }
            ?: qualifying.firstOrNull()
            ?: HouseAdGroup.GENERIC

        return rotated
    }

    /** True when house ads are frequency capped. */
    fun isFrequencyCapped(): Boolean {
        // Either limit caps alone: a current count of 1, or 4 within the 7-day window.
        return budgetRepository.pruneCount >= 1 || budgetRepository.countWithin(BUDGET_WINDOW) >= 4
    }

    /**
     * Returns true when house ads are enabled, the ad trigger mode is one of
     * [AUTO_TRIGGERS] and the app language is English.
     */
    fun isEligible(): Boolean {
        return remoteConfigService.isHouseAdsEnabled()
            && remoteConfigService.getAdsTriggerMode() in AUTO_TRIGGERS
            && isEnglish()
    }

    /** Records a shown house ad against the budget and the group and unit rotation. */
    fun recordShown(adConfig: AdConfig) {
        // Configs without a group are not recorded at all.
        val group = adConfig.houseAdGroup ?: return
        budgetRepository.prune(BUDGET_WINDOW)
        houseAdRepository.setGroup(group)
        adConfig.adUnitName?.let { houseAdRepository.setUnitName(group, it) }
    }

    /**
     * Resolve the next ad unit within a group, rotating past the last shown unit.
     */
    fun getNextAdConfig(group: HouseAdGroup): AdConfig? {
        val model = remoteConfigService.getHouseAdUnits(group) ?: return null
        val activeIds = model.active_ad_unit_names
        // Keeps the order of active_ad_unit_names and drops names with no matching unit.
        val units = activeIds.mapNotNull { id -> model.ad_units.firstOrNull { it.ad_unit_name == id } }
        if (units.isEmpty()) return null

        val lastUnitName = houseAdRepository.getUnitName(group)
        // Steps past the last shown unit, wrapping to 0 past the end or when the stored name is
        // absent; with 3 units, last at index 2 gives 0.
        val nextIdx = units.indexOfFirst { it.ad_unit_name == lastUnitName }.let { prev ->
            if (prev < 0) 0 else (prev + 1).takeIf { it < units.size } ?: 0
        }
        val unit = units.getOrNull(nextIdx) ?: units.first()

        return AdConfig(
            type = AdConfig.AdType.INTERSTITIAL,
            adUnitId = unit.ad_unit_id,
            adUnitName = unit.ad_unit_name,
            campaignName = group.campaignName,
            houseAdGroup = group,
        )
    }
}
