package app.dogo.com.dogo_android.debug.compose

import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore.AdCapType
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import paywall.PaywallVariant

/**
 * Groups every debug menu callback by section. Being a data class, equality compares each lambda
 * by reference, so building fresh lambdas gives an unequal instance even when the behaviour is the
 * same.
 */
internal data class DebugMenuActions(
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
     * onTestAdUnitToggle, onResetUsedCouponsClick and onResetStreakCacheClick also appear in
     * AdsActions, SubscriptionsActions and ToolsActions. Each copy is wired separately.
     */
    data class RootActions(
        val onTestAdUnitToggle: () -> Unit,
        val onResetUsedCouponsClick: () -> Unit,
        val onResetStreakCacheClick: () -> Unit,
        val onClearOverridesConfirm: () -> Unit,
    )

    /**
     * onLongUpdate and onDoubleUpdate receive the raw entered text rather than a parsed number.
     * Parsing and rejecting malformed input is left to the handler. The first String of each
     * callback is the flag key.
     */
    data class FeatureEnablerActions(
        val onSearchChange: (String) -> Unit,
        val onBooleanUpdate: (String, Boolean) -> Unit,
        val onStringUpdate: (String, String) -> Unit,
        val onLongUpdate: (String, String) -> Unit,
        val onDoubleUpdate: (String, String) -> Unit,
        val onEnumSelected: (String, String) -> Unit,
        val onJsonArrayUpdate: (String, List<String>) -> Unit,
    )

    /**
     * onTierOfferingsSave takes the whole map at once, so a handler sees one batch rather than
     * per-entry updates.
     */
    data class SubscriptionsActions(
        val onWelcomeOfferSave: (String, String) -> Unit,
        val onTierOfferingsSave: (Map<String, String>, String) -> Unit,
        val onResetUsedCouponsClick: () -> Unit,
        val onPricePresetSelected: (String) -> Unit,
        val onOpenWelcomeOfferDialogClick: () -> Unit,
        val onResetWelcomeOfferDialogClick: () -> Unit,
    )

    data class PremiumOverrideActions(
        val onMasterToggle: (Boolean) -> Unit,
        val onPremiumToggle: (Boolean) -> Unit,
        val onWillRenewToggle: (Boolean) -> Unit,
        val onLifetimeToggle: (Boolean) -> Unit,
        val onPurchaseHistoryToggle: (Boolean) -> Unit,
        val onNonPromoSkuToggle: (Boolean) -> Unit,
        val onRemoveAdsToggle: (Boolean) -> Unit,
        val onStoreSelected: (String) -> Unit,
        val onEntitlementSelected: (String) -> Unit,
        val onDogPremiumToggle: (Boolean) -> Unit,
    )

    data class AdsActions(
        val onTestAdUnitToggle: () -> Unit,
        val onAdConfigTypeSelected: (String) -> Unit,
    )

    /**
     * onCapSave and onCompletionsBeforeFirstSave pass unparsed text alongside the cap type or
     * trigger it applies to.
     */
    data class AdTriggersActions(
        val onEnableCompletionAdsClick: () -> Unit,
        val onRestoreLiveConfigClick: () -> Unit,
        val onRefreshClick: () -> Unit,
        val onResetSessionClick: () -> Unit,
        val onResetDailyCountsClick: () -> Unit,
        val onModeSelected: (String) -> Unit,
        val onCapSave: (AdCapType, String) -> Unit,
        val onCompletionsBeforeFirstSave: (AdTrigger, String) -> Unit,
    )

    data class ToolsActions(
        val onEvroRelClick: () -> Unit,
        val onResetStreakCacheClick: () -> Unit,
        val onFirstOpenSourceSave: (String) -> Unit,
    )

    data class FiCollarActions(
        val onOpenOffer: (PaywallVariant) -> Unit,
        val onOpenActivation: () -> Unit,
        val onResolveRefresh: () -> Unit,
        val onResetState: () -> Unit,
        val onEnablePilot: () -> Unit,
        val onPilotEnabledChange: (Boolean) -> Unit,
        val onOfferingIdSave: (String) -> Unit,
        val onQueueSlotChange: (Boolean) -> Unit,
        val onClaimStateCycle: () -> Unit,
    )

    data class BarkibuActions(
        val onEnableArticleOfferClick: () -> Unit,
        val onDisableArticleOfferClick: () -> Unit,
        val onPartnerSelected: (String) -> Unit,
        val onArticleSurfaceToggle: (Boolean) -> Unit,
        val onCheckEligibilityClick: () -> Unit,
        val onBenefitsScreenClick: () -> Unit,
        val onQuoteScreenClick: () -> Unit,
        val onBreedConditionsScreenClick: () -> Unit,
        val onBreedConditionsChainClick: () -> Unit,
        val onTaggedArticleClick: (String) -> Unit,
        val onCountryCodeSave: (String) -> Unit,
        val onHealthTrackingSurfaceToggle: (Boolean) -> Unit,
        val onResetHealthTrackingDismissalClick: () -> Unit,
        val onInsuranceMarketSave: (String) -> Unit,
        val onWebQuoteToggle: (Boolean) -> Unit,
        val onOpenQuoteSheetClick: () -> Unit,
    )

    data class TempScreenActions(
        val onAvatarPromoClick: () -> Unit,
        val onWrappedMemesClick: () -> Unit,
        val onWrappedIllustrationsClick: () -> Unit,
        val onBarkibuBenefitsClick: () -> Unit,
    )
}
