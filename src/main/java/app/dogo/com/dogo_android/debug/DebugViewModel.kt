/*
 * Serves the debug menu's reads and writes. Most setters pass a key and value to setOverride;
 * others change preferences, caches, the ad trigger store, or fields held only in this object.
 * Every change ends with a ping on stateChanges, so the menu reads its getters again. Slow work
 * runs through launchSafely: a failure becomes a text on errorMessages and a ping follows either
 * way. Plain notices go out on messages.
 */
package app.dogo.com.dogo_android.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.dogo.android.persistencedb.room.dao.CouponEntityDao
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore.AdCapType
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOffer
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigCore
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.streak.StreakRepository
import app.dogo.com.dogo_android.subscription.DebugPricePreset
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.SubscriptionTiersConfig
import app.dogo.shared.models.event.AnalyticsProperty
import com.google.firebase.installations.FirebaseInstallations
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the debug menu (DebugDataFragment). Remote-config values are changed only through
 * RemoteConfigCore.setOverride, which stores nothing for non-testers; the menu itself opens only
 * where its callers allow it.
 */
class DebugViewModel(
    private val inst: FirebaseInstallations,
    private val articlesRepository: ArticlesRepository,
    private val policy: InsuranceOfferPolicy,
    private val interactor: InsuranceOfferConfigInteractor,
    private val apiService: ApiService,
    private val authService: AuthService,
    private val remoteConfigReader: RemoteConfigReader,
    private val remoteConfigCore: RemoteConfigCore,
    private val fiGiftInteractor: FiGiftInteractor,
    private val couponEntityDao: CouponEntityDao,
    private val analyticsTracker: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val preferenceService: PreferenceService,
    private val adsManager: AdsManager,
    private val streakRepository: StreakRepository,
    private val careStreakInteractor: CareStreakInteractor,
    private val barkibuOnboardingChainDebugInteractor: BarkibuOnboardingChainDebugInteractor,
    private val adsTriggerConfigStore: AdsTriggerConfigStore,
) : ViewModel() {

    /** A trigger shown in the ads section, by its tag. */
    data class TrackedTrigger(val tag: String)

    /** The welcome offer as the menu edits it: a coupon and a style. */
    data class WelcomeOfferOverride(val couponId: String?, val configType: WelcomeOfferStyle?)

    /**
     * replay = 1 lets a collector that subscribes late still get the last ping and redraw. With
     * the extra buffer, tryEmit only drops a ping when eight are already waiting for a slow
     * collector.
     */
    private val changes = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 8)
    /**
     * Neither messages nor errors replays, so a text sent while nothing is collecting is lost.
     */
    private val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private val errors = MutableSharedFlow<String>(extraBufferCapacity = 8)
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * These fields live only in this ViewModel and are gone once it is cleared. Nothing here
     * writes them to preferences or remote config.
     */
    private var adLimit: Int? = null
    private var insuranceContentId: String = ""
    private var promoCode: String? = null
    private var fiClaimOverride: Boolean? = null
    /**
     * Shows "unknown" until refreshFiState has finished once.
     */
    private var fiOfferResolved: String = "unknown"
    private var fiOfferAvailable: Boolean? = null
    private var debugArticles: List<Article> = emptyList()
    /**
     * Null until refreshAds has finished an eligibility check. adCapState passes it on as it is.
     */
    private var adEligible: Boolean? = null

    fun stateChanges(): Flow<Unit> = changes.asSharedFlow()

    fun messages(): Flow<String> = messages.asSharedFlow()

    fun errorMessages(): Flow<String> = errors.asSharedFlow()

    private fun changed() {
        changes.tryEmit(Unit)
    }

    /**
     * The block's failure goes to errors as its message, or as its toString when the message is
     * null. changed() runs after success and after failure, so the menu redraws in both cases.
     */
    private fun launchSafely(block: suspend () -> Unit) {
        viewModelScope.launch {
            runCatching { block() }.onFailure { errors.emit(it.message ?: it.toString()) }
            changed()
        }
    }

    /**
     * The write and the redraw ping happen together. Each setter built on this sends one ping per
     * call.
     */
    private fun override(key: String, value: Any) {
        remoteConfigCore.setOverride(key, value)
        changed()
    }

    fun loadDebugData() = launchSafely {
        // The runCatching wraps the whole map, so a single failing id empties the list. For
        // example, with ids a and b, if b fails the menu shows no articles at all.
        debugArticles = runCatching {
            remoteConfigCore.getStringList(KEY_DEBUG_ARTICLES).map { articlesRepository.getArticle(it) }
        }.getOrDefault(emptyList())
    }

    /**
     * The ad refresh runs right away on the calling thread. The eligibility check runs later, and
     * its result reaches adCapState only after the next ping.
     */
    fun refreshAds() {
        adsManager.refreshAllAds()
        launchSafely { adEligible = adsTriggerConfigStore.checkEligibility() }
    }

    // Image uploads: the config the app reads for photos, as (max resolution, quality), the order saveCounts receives it.
    fun fiPrimary(): Pair<Int, Int>? =
        remoteConfigReader.getScheduleAttachmentImageQuality()?.let { it.maxResolutionSafe to it.qualitySafe }

    /**
     * first becomes maxResolution and second becomes quality. For example, saveCounts(1024, 80)
     * stores {maxResolution=1024, quality=80}.
     */
    fun saveCounts(first: Int, second: Int) = override(KEY_IMAGE_QUALITY, mapOf("maxResolution" to first, "quality" to second))

    // Subscription
    fun welcomeOfferConfig(): WelcomeOfferOverride? {
        val map = remoteConfigCore.getStringMap(KEY_WELCOME_OFFER)
        // An empty map means no welcome offer config is set, so the menu gets null.
        if (map.isEmpty()) return null
        // The style is looked up by its value. An unknown packageType gives a null style but keeps
        // the coupon.
        return WelcomeOfferOverride(map["couponId"], WelcomeOfferStyle.entries.find { it.value == map["packageType"] })
    }

    /**
     * Writes the same two keys that welcomeOfferConfig reads back.
     */
    fun saveWelcomeOffer(coupon: String, style: WelcomeOfferStyle) =
        override(KEY_WELCOME_OFFER, mapOf("couponId" to coupon, "packageType" to style.value))

    /**
     * Null when the JSON is null, malformed, or missing required fields.
     */
    fun tiersConfig(): SubscriptionTiersConfig? = runCatching {
        moshi.adapter(SubscriptionTiersConfig::class.java).fromJson(remoteConfigCore.getString(KEY_TIERS))
    }.getOrNull()

    fun tierOfferList(): List<String> = remoteConfigReader.getProductOrderTiers()

    /**
     * Offering ids come in config order; the list is empty when no tiers config parses.
     */
    fun defaultOfferings(): List<String> = tiersConfig()?.offerings?.map { it.offering_id }.orEmpty()

    fun saveTierOfferings(offerings: Map<String, String>, defaultPlan: String) {
        // Keyed by tier_id. If a tier id appears twice, the last entry wins.
        val current = tiersConfig()?.offerings.orEmpty().associateBy { it.tier_id }
        // A tier that already exists keeps its other fields and only gets the new offering id. A
        // new tier is built with the two remaining fields blank.
        val list = offerings.map { (tierId, offeringId) ->
            current[tierId]?.copy(offering_id = offeringId)
                ?: SubscriptionTiersConfig.TierOfferings(offeringId, tierId, "", "")
        }
        // A blank default plan is saved as null, not as an empty string.
        val json = moshi.adapter(SubscriptionTiersConfig::class.java)
            .toJson(SubscriptionTiersConfig(list, defaultPlan.ifBlank { null }))
        override(KEY_TIERS, json)
    }

    /**
     * Passing the stored label through fromLabel means the menu always shows a label that
     * DebugPricePreset itself returns.
     */
    fun pricePresetLabel(): String = DebugPricePreset.fromLabel(preferenceService.getDebugPricePresetLabel()).label

    fun pricePresetLabels(): List<String> = DebugPricePreset.getLabels()

    fun setPricePreset(label: String) {
        // The label is normalised the same way before it is stored, so the getter and setter
        // agree.
        preferenceService.setDebugPricePresetLabel(DebugPricePreset.fromLabel(label).label)
        changed()
    }

    /**
     * Overrides the dialog-shown flag to false.
     */
    fun resetDialogState() = override(KEY_WELCOME_DIALOG_SHOWN, false)

    // As its row says: the used coupons and the fake offer end time go.
    fun resetWelcomeOfferDialog() {
        // The timer is cleared at once. The coupon deletion that follows runs later on the IO
        // dispatcher.
        preferenceService.fakeTimerEnd = null
        resetUsedCoupons()
    }

    /**
     * The DAO call runs off the main thread. launchSafely then pings even if the delete failed.
     */
    fun resetUsedCoupons() = launchSafely { withContext(Dispatchers.IO) { couponEntityDao.deleteAll() } }

    fun clearPromoCode() {
        promoCode = null
        changed()
    }

    fun setPromoCode(code: String) {
        promoCode = code
        messages.tryEmit("Promo code set: $code")
        changed()
    }

    // Streaks
    fun resetStreakCache() {
        streakRepository.clearCache()
        changed()
    }

    // Tools' "First open source" row: the stored source and its user property.
    fun setStreakOverride(value: String) {
        preferenceService.storedFirstOpenSource = value
        analyticsTracker.setUserProperty(AnalyticsProperty.FirstAppOpenSource, value)
    }

    // Ads
    fun isAdsEnabledRemote(): Boolean = remoteConfigReader.isAdmobEnabled()

    fun adLimitOverride(): Int? = adLimit

    fun setAdLimitOverride(value: Int?) {
        adLimit = value
        changed()
    }

    /**
     * One row per AdTrigger entry, in declaration order, tagged with the entry's action.
     */
    fun adTriggers(): List<TrackedTrigger> = AdTrigger.entries.map { TrackedTrigger(it.action) }

    fun adCapState(): DebugMenuState.AdTriggersData = adsTriggerConfigStore.snapshot(adEligible)

    fun enableAdCompletionMode() {
        // Clears the store's trigger state, then pings so the cap rows redraw.
        adsTriggerConfigStore.clearTriggerState()
        changed()
    }

    /**
     * Removes the store's overrides and also the in-memory ad limit.
     */
    fun clearAdOverrides() {
        adsTriggerConfigStore.clearRemoteOverrides()
        adLimit = null
        changed()
    }

    fun loadDebugAd() = adsManager.preloadFullscreenAd()

    fun showDebugAd() = launchSafely { adsManager.getFullscreenAd() }

    fun setAdCap(cap: AdCapType, rawValue: String) {
        // Text that is not an integer, such as "3x", sends "invalid value" to errors and leaves
        // the store unchanged.
        val value = rawValue.toIntOrNull() ?: return run { errors.tryEmit("invalid value") }
        adsTriggerConfigStore.setCap(cap, value)
        changed()
    }

    fun setAdTrigger(trigger: AdTrigger, rawValue: String) {
        // Unlike setAdCap, text that is not an integer is passed on as null instead of being
        // rejected.
        adsTriggerConfigStore.setCompletionsBeforeFirst(trigger, rawValue.toIntOrNull())
        changed()
    }

    // Insurance
    fun insurancePartner(): String = remoteConfigCore.getString(KEY_INSURANCE_PARTNER)

    /**
     * The blank entry stands for no partner.
     */
    fun insurancePartners(): List<String> = listOf("", "barkibu")

    fun setInsurancePartner(partner: String) = override(KEY_INSURANCE_PARTNER, partner)

    /**
     * Reads the same flag as insuranceSurface.
     */
    fun isInsuranceEnabled(): Boolean = insuranceSurface()

    /**
     * For example, this gives "partner barkibu" while the article surface flag is on, and "off"
     * otherwise.
     */
    fun insuranceOfferStatus(): String = if (isInsuranceEnabled()) "partner ${insurancePartner()}" else "off"

    fun debugArticles(): List<Article> = debugArticles

    fun insuranceSurface(): Boolean = remoteConfigCore.getBoolean(KEY_INSURANCE_ARTICLE_SURFACE)

    fun setInsuranceSurface(enabled: Boolean) = override(KEY_INSURANCE_ARTICLE_SURFACE, enabled)

    /**
     * Makes two overrides, so it sends two pings. Passing false sets the partner to blank and
     * turns the surface off.
     */
    fun setBarkibuArticleOfferEnabled(enabled: Boolean) {
        setInsurancePartner(if (enabled) "barkibu" else "")
        setInsuranceSurface(enabled)
    }

    fun isInsuranceOfferForced(): Boolean = remoteConfigCore.getBoolean(KEY_INSURANCE_FORCED)

    fun setInsuranceOfferForced(forced: Boolean) = override(KEY_INSURANCE_FORCED, forced)

    fun isBarkibuFlowEnabled(): Boolean = remoteConfigCore.getBoolean(KEY_BARKIBU_FLOW)

    /**
     * The flag is written first. The chain set-up runs afterwards only when enabling; disabling
     * does not undo it.
     */
    fun setBarkibuFlowEnabled(enabled: Boolean) {
        override(KEY_BARKIBU_FLOW, enabled)
        if (enabled) launchSafely { barkibuOnboardingChainDebugInteractor.enable() }
    }

    fun isBarkibuOfferShown(): Boolean = remoteConfigCore.getBoolean(KEY_BARKIBU_OFFER_SHOWN)

    fun setBarkibuOfferShown(shown: Boolean) = override(KEY_BARKIBU_OFFER_SHOWN, shown)

    fun insuranceContentId(): String = insuranceContentId

    fun setInsuranceContentId(value: String) {
        insuranceContentId = value
        changed()
    }

    fun insurancePrimarySurveyTag(): String = remoteConfigCore.getString(KEY_INSURANCE_PRIMARY_SURVEY)

    fun insuranceFallbackSurveyTag(): String = remoteConfigCore.getString(KEY_INSURANCE_FALLBACK_SURVEY)

    /**
     * Both flags are overridden to false, one ping each.
     */
    fun clearInsuranceOffers() {
        setBarkibuOfferShown(false)
        setInsuranceOfferForced(false)
    }

    // The onboarding chain row: seeds the breed conditions screen and its rule set, then starts the survey.
    fun resetHealthOffer(onReset: () -> Unit) = launchSafely {
        barkibuOnboardingChainDebugInteractor.enable()
        onReset()
    }

    fun isHealthTrackingOfferDismissed(): Boolean = remoteConfigCore.getBoolean(KEY_HEALTH_TRACKING_DISMISSED)

    fun resetHealthTrackingOffer() = override(KEY_HEALTH_TRACKING_DISMISSED, false)

    /**
     * Any failure to load the article gives null.
     */
    suspend fun articleById(articleId: String): Article? = runCatching { articlesRepository.getArticle(articleId) }.getOrNull()

    // Remote config values shown in the menu, with the user id first.
    fun configValues(): Map<String, String?> =
        linkedMapOf<String, String?>("user_id" to preferenceService.getUserId()) +
            CONFIG_KEYS.associateWith { key -> runCatching { remoteConfigCore.getString(key) }.getOrNull() }

    // Fi collar
    fun isFiRemoteEnabled(): Boolean = remoteConfigCore.getBoolean(KEY_FI_ENABLED)

    /**
     * Reads the same KEY_FI_ENABLED flag that setFiOverrideEnabled writes.
     */
    fun isFiOverrideEnabled(): Boolean = isFiRemoteEnabled()

    fun setFiOverrideEnabled(enabled: Boolean) = override(KEY_FI_ENABLED, enabled)

    fun fiOfferingId(): String = remoteConfigReader.getFiOfferingId()

    fun setFiOfferingId(offeringId: String) = override(KEY_FI_OFFERING, offeringId)

    /**
     * Null means no local override, which is shown as "remote".
     */
    fun fiClaimState(): String = fiClaimOverride?.let { if (it) "claimed" else "unclaimed" } ?: "remote"

    fun setFiClaimOverride(enabled: Boolean) {
        fiClaimOverride = enabled
        changed()
    }

    fun fiSubscriptionState(): String = fiOfferResolved

    // Whether the last resolve found the offer ("true"/"false"), blank until one has finished.
    fun fenriVoState(): String = fiOfferAvailable?.toString().orEmpty()

    fun clearFiOverrides() {
        fiClaimOverride = null
        changed()
    }

    fun clearFiClaimStateCache() = fiGiftInteractor.clearCache()

    fun refreshFiState() = launchSafely {
        // A failed resolve does not reach launchSafely. It is stored as "error: <message>"
        // instead.
        val offer = runCatching { fiGiftInteractor.resolveAvailability() }
        fiOfferResolved = offer.map { it.toString() }.getOrElse { "error: ${it.message}" }
        // Only FiOffer.Available gives true. Any other offer, or an error, gives false, so
        // fenriVoState stops being blank after the first finished resolve.
        fiOfferAvailable = offer.getOrNull() is FiOffer.Available
    }

    fun resetFenriVo() {
        // The cache is cleared first, so the resolve that follows cannot return the cached answer.
        fiGiftInteractor.clearCache()
        refreshFiState()
    }

    private companion object {
        const val KEY_WELCOME_OFFER = "android_config_subscription_welcome_offer_config"
        const val KEY_TIERS = "android_config_subscription_tiers_v2"
        const val KEY_WELCOME_DIALOG_SHOWN = "android_config_welcome_offer_dialog_shown"
        const val KEY_INSURANCE_PARTNER = "android_config_insurance_offer_partner"
        const val KEY_INSURANCE_ARTICLE_SURFACE = "android_config_insurance_offer_articles_enabled"
        const val KEY_INSURANCE_FORCED = "android_config_insurance_offer_forced"
        const val KEY_INSURANCE_PRIMARY_SURVEY = "android_config_insurance_primary_survey"
        const val KEY_INSURANCE_FALLBACK_SURVEY = "android_config_insurance_fallback_survey"
        const val KEY_BARKIBU_FLOW = "android_config_barkibu_flow"
        const val KEY_BARKIBU_OFFER_SHOWN = "android_config_barkibu_offer_shown"
        const val KEY_HEALTH_TRACKING_DISMISSED = "android_config_health_tracking_offer_dismissed"
        const val KEY_DEBUG_ARTICLES = "android_config_debug_articles"
        const val KEY_FI_ENABLED = "android_config_fi_pilot_enabled"
        const val KEY_FI_OFFERING = "android_config_fi_offering_id"
        const val KEY_IMAGE_QUALITY = "android_config_schedule_attachment_image_quality"
        /**
         * configValues lists these keys in this order, after user_id.
         */
        val CONFIG_KEYS = listOf(KEY_WELCOME_OFFER, KEY_TIERS, KEY_INSURANCE_PARTNER, KEY_FI_OFFERING)
    }
}
