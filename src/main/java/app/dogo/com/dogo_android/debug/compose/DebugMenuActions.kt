/*
 * Bundles every callback the debug menu screen can invoke, grouped into one nested holder per menu
 * section, so the UI receives a single object instead of dozens of separate lambda parameters. It
 * holds no state and no logic: whoever builds an instance supplies each handler, and the UI only
 * calls them. Because it is a data class, equality and hashing depend on the identity of the
 * function objects inside, not on what they do. Text-entry callbacks pass raw strings, so parsing
 * and validation belong to the handlers.
 */
package app.dogo.com.dogo_android.debug.compose

import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore.AdCapType
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import paywall.PaywallVariant

/**
 * onImageQualitySave is the only callback held directly on the outer class rather than inside a
 * section group. Its two Int arguments are passed through untouched.
 */
data class DebugMenuActions(
    val rootActions: RootActions,
    val featureEnablerActions: FeatureEnablerActions,
    val subscriptionsActions: SubscriptionsActions,
    val premiumOverrideActions: PremiumOverrideActions,
    val adsActions: AdsActions,
    val adTriggersActions: AdTriggersActions,
    val toolsActions: ToolsActions,
    val fiCollarActions: FiCollarActions,
    val barkibuActions: BarkibuActions,
    val tempScreenActions: TempScreenActions,
    val onImageQualitySave: (Int, Int) -> Unit,
) {
    /**
     * testAdUnitToggle, resetUsedCouponsClick and resetStreakCacheClick also appear in
     * AdsActions, SubscriptionsActions and ToolsActions. Each copy is wired separately.
     */
    data class RootActions(
        val testAdUnitToggle: () -> Unit,
        val resetUsedCouponsClick: () -> Unit,
        val resetStreakCacheClick: () -> Unit,
        val clearOverridesConfirm: () -> Unit,
    )

    /**
     * longUpdate and doubleUpdate receive the raw entered text rather than a parsed number.
     * Parsing and rejecting malformed input is left to the handler. The first String of each
     * callback is the flag key.
     */
    data class FeatureEnablerActions(
        val searchChange: (String) -> Unit,
        val booleanUpdate: (String, Boolean) -> Unit,
        val stringUpdate: (String, String) -> Unit,
        val longUpdate: (String, String) -> Unit,
        val doubleUpdate: (String, String) -> Unit,
        val enumSelected: (String, String) -> Unit,
        val jsonArrayUpdate: (String, List<String>) -> Unit,
    )

    /**
     * tierOfferingsSave takes the whole map at once, so a handler sees one batch rather than
     * per-entry updates.
     */
    data class SubscriptionsActions(
        val welcomeOfferSave: (String, String) -> Unit,
        val tierOfferingsSave: (Map<String, String>, String) -> Unit,
        val resetUsedCouponsClick: () -> Unit,
        val pricePresetSelected: (String) -> Unit,
        val openWelcomeOfferDialogClick: () -> Unit,
        val resetWelcomeOfferDialogClick: () -> Unit,
    )

    /**
     * Each Boolean toggle receives the new value rather than flipping state itself. storeSelected
     * and entitlementSelected receive the chosen option as a String.
     */
    data class PremiumOverrideActions(
        val masterToggle: (Boolean) -> Unit,
        val premiumToggle: (Boolean) -> Unit,
        val willRenewToggle: (Boolean) -> Unit,
        val lifetimeToggle: (Boolean) -> Unit,
        val purchaseHistoryToggle: (Boolean) -> Unit,
        val nonPromoSkuToggle: (Boolean) -> Unit,
        val removeAdsToggle: (Boolean) -> Unit,
        val storeSelected: (String) -> Unit,
        val entitlementSelected: (String) -> Unit,
        val dogPremiumToggle: (Boolean) -> Unit,
    )

    /**
     * testAdUnitToggle takes no argument, unlike the Boolean toggles elsewhere, so its handler
     * must read and invert the current setting itself.
     */
    data class AdsActions(
        val testAdUnitToggle: () -> Unit,
        val adConfigTypeSelected: (String) -> Unit,
    )

    /**
     * capSave and completionsBeforeFirstSave pass unparsed text alongside the cap type or
     * trigger it applies to.
     */
    data class AdTriggersActions(
        val enableCompletionAdsClick: () -> Unit,
        val restoreLiveConfigClick: () -> Unit,
        val refreshClick: () -> Unit,
        val resetSessionClick: () -> Unit,
        val resetDailyCountsClick: () -> Unit,
        val modeSelected: (String) -> Unit,
        val capSave: (AdCapType, String) -> Unit,
        val completionsBeforeFirstSave: (AdTrigger, String) -> Unit,
    )

    /**
     * firstOpenSourceSave receives the entered text as is. Any checking of that text happens in
     * the handler.
     */
    data class ToolsActions(
        val evroRelClick: () -> Unit,
        val resetStreakCacheClick: () -> Unit,
        val firstOpenSourceSave: (String) -> Unit,
    )

    /**
     * openOffer is the only callback in this file typed with PaywallVariant, so the caller picks
     * the variant. claimStateCycle and enablePilot take no input, so the order of states and the
     * effect of enabling are decided by their handlers. pilotEnabledChange and queueSlotChange
     * receive the new Boolean.
     */
    data class FiCollarActions(
        val openOffer: (PaywallVariant) -> Unit,
        val openActivation: () -> Unit,
        val resolveRefresh: () -> Unit,
        val resetState: () -> Unit,
        val enablePilot: () -> Unit,
        val pilotEnabledChange: (Boolean) -> Unit,
        val offeringIdSave: (String) -> Unit,
        val queueSlotChange: (Boolean) -> Unit,
        val claimStateCycle: () -> Unit,
    )

    /**
     * Largest group, with sixteen callbacks. Enabling and disabling the article offer are two
     * separate no-argument lambdas rather than one Boolean toggle. The two surface toggles and
     * webQuoteToggle do receive the new Boolean.
     */
    data class BarkibuActions(
        val enableArticleOfferClick: () -> Unit,
        val disableArticleOfferClick: () -> Unit,
        val partnerSelected: (String) -> Unit,
        val articleSurfaceToggle: (Boolean) -> Unit,
        val checkEligibilityClick: () -> Unit,
        val benefitsScreenClick: () -> Unit,
        val quoteScreenClick: () -> Unit,
        val breedConditionsScreenClick: () -> Unit,
        val breedConditionsChainClick: () -> Unit,
        val taggedArticleClick: (String) -> Unit,
        val countryCodeSave: (String) -> Unit,
        val healthTrackingSurfaceToggle: (Boolean) -> Unit,
        val resetHealthTrackingDismissalClick: () -> Unit,
        val insuranceMarketSave: (String) -> Unit,
        val webQuoteToggle: (Boolean) -> Unit,
        val openQuoteSheetClick: () -> Unit,
    )

    /**
     * All four callbacks take no arguments, so each click only signals which screen was requested.
     */
    data class TempScreenActions(
        val avatarPromoClick: () -> Unit,
        val wrappedMemesClick: () -> Unit,
        val wrappedIllustrationsClick: () -> Unit,
        val barkibuBenefitsClick: () -> Unit,
    )
}
