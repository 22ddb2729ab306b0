/*
 * Hosts the debug menu inside a fragment: it draws the menu with Compose and turns each menu
 * action into a call on one of three Koin view models or into navigation to another screen. After
 * the view is created, coroutines collect several view-model flows while the view is at least
 * STARTED. Features and premium override data from those flows are cached in fields, and each
 * emission rebuilds the single MutableState that the composable reads. buildUiState reads every
 * section fresh from the view models, so a change shows up only after a collected flow emits or
 * refreshUiState is called directly. Navigation actions read this fragment's screen key from its
 * arguments to get return tags.
 */
package app.dogo.com.dogo_android.debug

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.debug.compose.DebugMenuActions
import app.dogo.com.dogo_android.debug.compose.DebugMenuHost
import app.dogo.com.dogo_android.debug.evrorel.EvroRelActivity
import app.dogo.com.dogo_android.debug.features.DebugFeature
import app.dogo.com.dogo_android.debug.features.DebugFeatureItem
import app.dogo.com.dogo_android.debug.features.DebugFeaturesViewModel
import app.dogo.com.dogo_android.feature.avatars.presentation.ui.AvatarsScreenKey
import app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.FenriVoScreen
import app.dogo.com.dogo_android.feature.fi.offer.presentation.ui.FiOfferScreen
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.InsuranceOfferScreen
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.InsuranceQuoteSheetLauncher
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.quote.QuotePageLoadMonitor
import app.dogo.com.dogo_android.feature.recap.presentation.ui.RecapCampaignScreen
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsScreen
import app.dogo.com.dogo_android.library.articles.details.ArticleSession
import app.dogo.com.dogo_android.subscription.DebugPricePreset
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.subscription.SubscriptionScreenKey
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle
import app.dogo.com.dogo_android.survey_v2.util.SurveyLauncherDelegate
import app.dogo.com.dogo_android.survey_v2.util.SurveyLauncherV2
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.navigate
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.navigation.ActivityScreenKey
import app.dogo.com.dogo_android.util.navigation.ScreenTransition
import resource.Resource
import app.onboarding.InsuranceProvider
import host.ScreenHost
import jalvozo.ActivationEntryType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import paywall.PaywallVariant

// Debug menu screen: renders DebugMenuState in Compose and routes the menu
// actions to the debug view models.
class DebugDataFragment : Fragment() {
    /**
     * Koin resolves each view model lazily on first access, scoped to this fragment; overrideStore
     * is the one whose uiState flow supplies debugFlags and whose updateToggle receives every
     * premium toggle.
     */
    private val viewModel: DebugViewModel by viewModel()
    private val featuresViewModel: DebugFeaturesViewModel by viewModel()
    private val overrideStore: DebugPremiumViewModel by viewModel()

    // Local copy of the latest features list, refreshed from the features
    // view model. The builder consumes this when constructing DebugMenuState.
    private var features: List<DebugFeatureItem> = emptyList()
    /**
     * Stays null until overrideStore.uiState first emits, and buildUiState passes that null
     * straight into DebugMenuState.
     */
    private var debugFlags: DebugMenuState.PremiumOverrideData? = null

    /**
     * The fragment must be created with a DebugDataScreen stored under ARG_KEY; otherwise the !!
     * throws. API 33 and later use the typed getParcelable, older versions use the untyped call
     * plus a safe cast. The key is read again on every call, never cached, and callers take its
     * tag or fragmentReturnTag as the return tag for the screen they open.
     */
    private fun readScreen(): DebugDataScreen =
        (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARG_KEY, DebugDataScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>(ARG_KEY) as? DebugDataScreen
            }
        )!!

    /**
     * Provided through SurveyLauncherDelegate; within this class only openDebugScreen launches it.
     */
    private val surveyLauncher: SurveyLauncherV2 by SurveyLauncherDelegate()

    // Single source of state for Compose. Rebuilt by `refreshUiState()`
    // from view model state (features, flags, etc.).
    private val uiState: MutableState<DebugMenuState> by lazy {
        // The first access, whether from composition or from refreshUiState, runs buildUiState
        // once to seed the holder. Later rebuilds replace the value, not the holder, and that
        // replacement recomposes DebugMenuHost.
        mutableStateOf(buildUiState())
    }

    /**
     * Created in onViewCreated, so it is null before then, and openQuoteSheet does nothing while
     * it is null; each new view gets a new launcher.
     */
    private var quoteSheet: InsuranceQuoteSheetLauncher? = null

    /**
     * The host activity, when it implements ScreenHost, is notified before the base
     * onAttach runs.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        content {
            // content creates a ComposeView for this fragment. The host reads uiState.value, so
            // every write to it recomposes, and each recomposition calls buildActions again,
            // producing fresh action lambdas.
            DogoTheme {
                // Exit pops the top entry of the activity's fragment back stack; it does not
                // finish the activity.
                DebugMenuHost(
                    state = uiState.value,
                    actions = buildActions(),
                    onExit = { requireActivity().supportFragmentManager.popBackStack() },
                )
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Needs requireActivity and viewLifecycleOwner, which is why it is built here and not at
        // construction.
        quoteSheet = InsuranceQuoteSheetLauncher(requireActivity(), viewLifecycleOwner)

        // Both loads start once per view creation, not on every return to STARTED as the
        // collectors below do.
        viewModel.loadDebugData()
        viewModel.refreshAds()

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels all five child collectors when the view drops below
            // STARTED and relaunches them on the next start, so each flow is collected again from
            // scratch. Every collect runs in its own child coroutine, so one suspended collector
            // never blocks the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // State changes -> rebuild UiState.
                launch {
                    // Every emission, whatever its value, triggers a rebuild of the whole menu
                    // state.
                    viewModel.stateChanges().collect { refreshUiState() }
                }
                // One-shot toasts (e.g. "Saved").
                launch {
                    viewModel.messages().collect { msg ->
                        activity?.showToast(msg)
                    }
                }
                // Errors go through the same toast path as messages; if the fragment has no
                // activity at that moment, the message is dropped.
                launch {
                    viewModel.errorMessages().collect { msg ->
                        activity?.showToast(msg)
                    }
                }
                launch {
                    featuresViewModel.featuresState().collect { result ->
                        if (result is Resource.Completed) {
                            features = result.data
                            refreshUiState()
                        }
                    }
                }
                launch {
                    // Toggles written through setOverride appear in the menu only when this flow
                    // emits.
                    overrideStore.uiState.collect { flags ->
                        debugFlags = flags
                        refreshUiState()
                    }
                }
            }
        }
    }

    /**
     * Builds the complete menu state synchronously on the lifecycle scope's main dispatcher or
     * during composition. It reads view-model getters, the overrides map from
     * DebugCustomerProperties and the two cached fields. Nothing here suspends, so each call
     * reflects whatever the getters return at that moment.
     */
    private fun buildUiState(): DebugMenuState {
        // The pair from fiPrimary is passed to ImageQualityData swapped, second then first, and
        // each part falls back to 0 when the pair is null. For example, (3, 7) is shown as (7, 3).
        val primary = viewModel.fiPrimary()
        // Both this config and tiersConfig may be null. Every field derived from them falls back
        // to an empty value, or for the style to the last WelcomeOfferStyle entry.
        val welcomeOfferConfig = viewModel.welcomeOfferConfig()
        val tiersConfig = viewModel.tiersConfig()
        // The two "has override" flags below only test whether these exact keys are present in
        // this map; their values are not inspected.
        val properties = DebugCustomerProperties.getPropertiesWithOverrides()
        // Each override becomes a "key: value" line, with a blank line between entries. For
        // example, {a=1, b=2} gives "a: 1", a blank line, then "b: 2"; an empty map gives an empty
        // string.
        val customerProps =
            properties.map { (key, value) ->
                "$key: $value"
            }.joinToString("\n\n")
        // The price preset counts as active whenever its label differs from DebugPricePreset.OFF's
        // label. A null ad limit override shows as an empty label, and a null device config value
        // shows as the text "null". The result of fenriVoState is converted strictly: "true" gives
        // true, "false" gives false, and anything else, including "True", gives null.
        return DebugMenuState(
            debugOverridesSummary = customerProps,
            featureSearchQuery = featuresViewModel.searchQuery().value,
            featureItems = features.map(DebugFeature::from),
            premiumOverrideData = debugFlags,
            subscriptionsData =
                DebugMenuState.SubscriptionsData(
                    isPricePresetOverrideActive = viewModel.pricePresetLabel() != DebugPricePreset.OFF.label,
                    hasWelcomeOfferOverride = properties.containsKey("android_config_subscription_welcome_offer_config"),
                    hasTierOfferingsOverride = properties.containsKey("android_config_subscription_tiers_v2"),
                    welcomeOfferCouponId = welcomeOfferConfig?.couponId.orEmpty(),
                    welcomeOfferStyleValue = welcomeOfferConfig?.configType?.value ?: WelcomeOfferStyle.entries.last().value,
                    welcomeOfferStyleOptions = WelcomeOfferStyle.entries.map { it.value },
                    welcomeOfferPresets = WinBackOffers.getWinBackOffers(),
                    tierOfferings = tiersConfig?.offerings?.map {
                        // A null tiersConfig or null offerings gives an empty list through
                        // orEmpty. tierPresets and defaultPlanId below fall back to empty in the
                        // same way.
                        DebugMenuState.SubscriptionsData.TierOffering(tierId = it.tier_id, offeringId = it.offering_id)
                    }.orEmpty(),
                    tierPresets = tiersConfig?.let { QaTierSets.buildTierSets(it) }.orEmpty(),
                    defaultPlanId = tiersConfig?.default_plan_id.orEmpty(),
                    pricePresetLabel = viewModel.pricePresetLabel(),
                    pricePresetLabels = viewModel.pricePresetLabels(),
                ),
            adsData =
                DebugMenuState.AdsData(
                    isTestAdUnitIdEnabled = viewModel.isAdsEnabledRemote(),
                    adConfigTypeLabel = viewModel.adLimitOverride()?.toString().orEmpty(),
                    adConfigTypeLabels = viewModel.adTriggers().map { it.tag },
                ),
            adTriggersData = viewModel.adCapState(),
            imageQualityData = DebugMenuState.ImageQualityData(primary?.second ?: 0, primary?.first ?: 0),
            barkibuData = DebugMenuState.BarkibuData(
                viewModel.insurancePartner(),
                viewModel.insurancePartners(),
                viewModel.isInsuranceEnabled(),
                null,
                viewModel.debugArticles().map { it.articleId },
                viewModel.insuranceSurface().toString(),
                viewModel.isInsuranceOfferForced(),
                viewModel.isBarkibuFlowEnabled(),
                viewModel.isBarkibuOfferShown(),
                viewModel.insuranceContentId(),
                viewModel.isHealthTrackingOfferDismissed(),
            ),
            deviceDataEntries = viewModel.configValues().map { (key, value) ->
                DebugMenuState.DeviceDataEntry(key, value ?: "null")
            },
            fiCollarData = DebugMenuState.FiCollarData(
                viewModel.isFiRemoteEnabled(),
                viewModel.fiOfferingId(),
                viewModel.isFiOverrideEnabled(),
                viewModel.fiClaimState(),
                viewModel.fiSubscriptionState(),
                viewModel.fenriVoState().toBooleanStrictOrNull(),
            ),
        )
    }

    /**
     * Replaces the whole state object. Callers that change view-model data without waiting for a
     * flow emission, such as resetFlags, call this directly.
     */
    private fun refreshUiState() {
        uiState.value = buildUiState()
    }

    /**
     * Taking Any lets one helper serve every toggle key whatever value type its menu control
     * produces; updateToggle receives the value as given.
     */
    private fun setOverride(key: DebugPremiumViewModel.DebugToggleKey, value: Any) {
        overrideStore.updateToggle(key, value)
    }

    // The menu reports the pair in the order the state shows it; the view
    // model takes it the other way round.
    private fun saveIntPair(
        first: Int,
        second: Int,
    ) {
        // For example, a menu pair (7, 3) is saved as saveCounts(3, 7). The keyboard hides and the
        // toast shows right after the call, without waiting for any result.
        viewModel.saveCounts(second, first)
        hideKeyboard()
        activity?.showToast("Saved")
    }

    private fun saveWelcomeOffer(
        coupon: String,
        styleLabel: String,
    ) {
        // The label must exactly match a WelcomeOfferStyle value, case included. A label with no
        // match shows a toast and returns, so the coupon is not saved either.
        val style = WelcomeOfferStyle.entries.find { it.value == styleLabel }
        if (style == null) {
            activity?.showToast("Unknown offer style: $styleLabel")
            return
        }
        viewModel.saveWelcomeOffer(coupon, style)
        hideKeyboard()
        activity?.showToast("Welcome offer coupon saved")
    }

    private fun saveTierOfferings(
        offerings: Map<String, String>,
        defaultPlan: String,
    ) {
        // No checks happen here; the map and the default plan go to the view model exactly as the
        // menu supplied them.
        viewModel.saveTierOfferings(offerings, defaultPlan)
        hideKeyboard()
        activity?.showToast("Tier offerings saved")
    }

    private fun setLongFeature(
        key: String,
        rawValue: String,
    ) {
        // toLongOrNull returns null for blank text, decimals such as "1.5" and values beyond Long
        // range such as "9223372036854775808". In those cases the toast shows, the keyboard stays
        // open and the feature is unchanged.
        val parsed = rawValue.toLongOrNull()
        if (parsed != null) {
            featuresViewModel.setFeatureValue(key, parsed)
            hideKeyboard()
        } else {
            activity?.showToast("invalid value")
        }
    }

    private fun setDoubleFeature(
        key: String,
        rawValue: String,
    ) {
        // Text such as "2" or "1.5" parses. Blank text or "abc" gives null, so the feature value
        // is left untouched and only the toast appears.
        val parsed = rawValue.toDoubleOrNull()
        if (parsed != null) {
            featuresViewModel.setFeatureValue(key, parsed)
            hideKeyboard()
        } else {
            activity?.showToast("invalid value")
        }
    }

    private fun openSubscriptionDialog() {
        // Resets the view model's dialog state before navigating, so the subscription screen opens
        // after that reset; the return tag is this screen's tag.
        viewModel.resetDialogState()
        activity?.navigate(
            LifetimeScreen(
                viewSource = "debug_menu",
                flowData = SubscriptionFlow.Normal,
                type = LifetimeScreen.Type.REGULAR,
                fragmentReturnTag = readScreen().tag,
            ),
        )
    }

    private fun openSubscriptionOnboarding() {
        // Returns silently when the fragment has no activity. The intent comes from the key's
        // buildIntent and is started on the activity, not on the fragment.
        val ctx = activity ?: return
        val key: ActivityScreenKey = SubscriptionScreenKey(
            "onboarding",
            SubscriptionFlow.Onboarding(true, false, emptyList()),
        )
        ctx.startActivity(key.buildIntent(requireContext()))
    }

    private fun openEvroRel() {
        // requireContext throws if the fragment is not attached; the activity is launched through
        // the fragment's own startActivity.
        startActivity(Intent(requireContext(), EvroRelActivity::class.java))
    }

    private fun openBreedHealthConditions() {
        activity?.navigate(BreedHealthConditionsDebugScreen(readScreen().tag))
    }

    /**
     * Both recap actions open RecapCampaignScreen and differ only in the campaign id they pass.
     */
    private fun openRecapNewYear() {
        activity?.navigate(RecapCampaignScreen(readScreen().tag, "new_year_2025_meme_wrapped"))
    }

    private fun openQuoteSheet() {
        // The outcome callback receives this same sheet, so a dismissed page can be relaunched on
        // the launcher that reported it.
        val sheet = quoteSheet ?: return
        sheet.launchUrl("https://quote.barkibu.com/es/onboarding/species/") { outcome ->
            handleQuoteOutcome(sheet, outcome)
        }
    }

    private fun handleQuoteOutcome(
        sheet: InsuranceQuoteSheetLauncher,
        outcome: QuotePageLoadMonitor.Outcome,
    ) {
        // Only Dismissed relaunches. Every outcome, Dismissed included, then shows a toast with
        // the outcome's simple class name, such as "Quote sheet: Dismissed".
        if (outcome == QuotePageLoadMonitor.Outcome.Dismissed) {
            sheet.relaunchActivity()
        }
        activity?.showToast("Quote sheet: ${outcome::class.simpleName}")
    }

    private fun openAvatarPromo() {
        activity?.navigate(AvatarsScreenKey(readScreen().tag, "id_2025_christmas_avatars", "id_christmas_first_day"))
    }

    private fun openRecapIllustration() {
        activity?.navigate(RecapCampaignScreen(readScreen().tag, "new_year_2025_illustration_wrapped"))
    }

    /**
     * Passes the key's fragmentReturnTag rather than its tag, unlike most openers here;
     * openFenriVoScreen below does the same.
     */
    private fun openFiBenefitScreen(variant: PaywallVariant) {
        activity?.navigate(
            FiOfferScreen(
                fragmentReturnTag = readScreen().fragmentReturnTag,
                viewSource = "missing",
                variant = variant,
                flowData = SubscriptionFlow.Normal,
            ),
        )
    }

    private fun openFenriVoScreen() {
        activity?.navigate(
            FenriVoScreen(
                fragmentReturnTag = readScreen().fragmentReturnTag,
                viewSource = "missing",
                entry = ActivationEntryType.Debug,
            ),
        )
    }

    private fun openInsuranceOffer(contentId: String) {
        // navigateTo is called on the nullable activity without a safe call, unlike navigate
        // elsewhere. The offer opens with a modal transition and no dog name or breed id.
        activity.navigateTo(
            InsuranceOfferScreen(
                partner = InsuranceProvider.BARKIBU,
                contentId = contentId,
                dogName = null,
                breedId = null,
                fragmentReturnTag = readScreen().tag,
                viewSource = OfferType.DEBUG_MENU,
            ),
            ScreenTransition.modal(),
        )
    }

    /**
     * The three offer helpers all call openInsuranceOffer and differ only in the content id taken
     * from the companion constants.
     */
    private fun openBarkibuIntro() {
        openInsuranceOffer(HEALTH_PROTECTION_INTRO_CONTENT_ID)
    }

    private fun openBarkibuExplain() {
        openInsuranceOffer(HEALTH_PROTECTION_INTRO_CONTENT_ID)
    }

    private fun openBarkibuEmail() {
        openInsuranceOffer(PROVIDER_AUTH_EMAIL_CONTENT_ID)
    }

    private fun onContentIdChanged(value: String) {
        viewModel.setInsuranceContentId(value)
    }

    private fun openArticle(articleId: String) {
        // The lookup suspends inside the view lifecycle scope, so destroying the view cancels it
        // before any navigation. A null article shows a toast and navigation is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            val article = viewModel.articleById(articleId)
            if (article == null) {
                activity?.showToast("Could not load $articleId")
                return@launch
            }
            activity?.navigate(
                ArticleDetailsScreen(
                    DEBUG_ARTICLE_SCREEN_NAME,
                    false,
                    ArticleSession.Regular(article),
                    readScreen().tag,
                ),
            )
        }
    }

    private fun openDebugScreen() {
        // Launches with this screen's tag, a new default DebugDataScreen key and an empty
        // parameter map.
        surveyLauncher.launch(readScreen().tag, DebugDataScreen(), emptyMap())
    }

    private fun resetFlags() {
        // Both clears run before refreshFiState, so the refresh follows them; the menu is then
        // rebuilt directly instead of waiting for a flow emission.
        viewModel.clearFiOverrides()
        viewModel.clearFiClaimStateCache()
        viewModel.refreshFiState()
        refreshUiState()
    }

    private fun clearOffers() {
        viewModel.clearInsuranceOffers()
    }

    private fun resetWelcomeOfferDialog() {
        viewModel.resetWelcomeOfferDialog()
        activity?.showToast("Welcome offer dialog reset")
    }

    private fun resetUsedCoupons() {
        viewModel.resetUsedCoupons()
        activity?.showToast("Used coupons reset")
    }

    private fun resetStreakCache() {
        viewModel.resetStreakCache()
        activity?.showToast("Streak cache reset")
    }

    private fun resetFiState() {
        // Only refreshes; unlike resetFlags and resetFiClaimState, it clears no override or cache
        // first.
        viewModel.refreshFiState()
    }

    private fun resetFiOffer() {
        viewModel.resetFenriVo()
    }

    private fun resetHealthOffer() {
        // openDebugScreen is handed over as a callback, and the view model decides whether and
        // when to invoke it.
        viewModel.resetHealthOffer { openDebugScreen() }
    }

    private fun setBarkibuOfferFlag(value: Boolean) {
        viewModel.setBarkibuOfferShown(value)
    }

    private fun setBarkibuFlag(value: Boolean) {
        viewModel.setBarkibuFlowEnabled(value)
    }

    private fun setFiFlag(value: Boolean) {
        // Each setter in this block is followed by refreshFiState so the new value is applied
        // through a refresh.
        viewModel.setFiOverrideEnabled(value)
        viewModel.refreshFiState()
    }

    private fun saveFiOfferingId(offeringId: String) {
        viewModel.setFiOfferingId(offeringId)
        viewModel.refreshFiState()
        hideKeyboard()
        activity?.showToast("Fi offering id saved")
    }

    private fun resetFiClaimState() {
        viewModel.clearFiClaimStateCache()
        viewModel.refreshFiState()
        activity?.showToast("Fi claim state cache cleared")
    }

    /**
     * Called from the composable on every recomposition, so all action groups and lambdas are
     * rebuilt each time. Each group is built from positional lambdas that must follow the
     * parameter order of its DebugMenuActions class.
     */
    private fun buildActions(): DebugMenuActions {
        // clearPromoCode is also wired into the promo group below, and resetUsedCoupons and
        // resetStreakCache are reachable from other groups as well.
        val general =
            DebugMenuActions.RootActions(
                { viewModel.clearPromoCode() },
                { resetUsedCoupons() },
                { resetStreakCache() },
                { openSubscriptionDialog() },
            )
        // The direct setFeatureValue lambdas differ only in value type and in whether the keyboard
        // hides. Long and double input arrives as text and goes through the parsing helpers first.
        val featureActions =
            DebugMenuActions.FeatureEnablerActions(
                { query -> featuresViewModel.setSearchQuery(query) },
                { key, value -> featuresViewModel.setFeatureValue(key, value) },
                { key, value ->
                    featuresViewModel.setFeatureValue(key, value)
                    hideKeyboard()
                },
                { key, rawValue -> setLongFeature(key, rawValue) },
                { key, rawValue -> setDoubleFeature(key, rawValue) },
                { key, value -> featuresViewModel.setFeatureValue(key, value) },
                { key, values -> featuresViewModel.setFeatureValue(key, values) },
            )
        // Welcome offer and tier saves go through the helpers that validate or hide the keyboard;
        // the price preset goes straight to the view model.
        val subscription =
            DebugMenuActions.SubscriptionsActions(
                { coupon, style -> saveWelcomeOffer(coupon, style) },
                { offerings, defaultPlan -> saveTierOfferings(offerings, defaultPlan) },
                { resetUsedCoupons() },
                { preset -> viewModel.setPricePreset(preset) },
                { openSubscriptionOnboarding() },
                { resetWelcomeOfferDialog() },
            )
        // These are positional arguments. Their order must match the parameter order of
        // DebugMenuActions.PremiumOverrideActions, or each toggle writes to the wrong toggle key.
        val overrides =
            DebugMenuActions.PremiumOverrideActions(
                { setOverride(DebugPremiumViewModel.DebugToggleKey.MASTER_TOGGLE, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.PREMIUM_TOGGLE, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.WILL_RENEW_TOGGLE, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.LIFETIME_TOGGLE, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.HAS_PURCHASE_HISTORY, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.IS_ACTIVE_NON_PROMO_TOGGLE, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.REMOVE_ADS_TOGGLE, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.STORE_ENUM, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.IDENTIFIER_ENUM, it) },
                { setOverride(DebugPremiumViewModel.DebugToggleKey.IS_DOG_PREMIUM_TOGGLE, it) },
            )
        // Built as AdsActions, although its lambdas only clear or set the promo code.
        val promo =
            DebugMenuActions.AdsActions(
                { viewModel.clearPromoCode() },
                { code -> viewModel.setPromoCode(code) },
            )
        // A limit that is not an integer, such as a blank value or "5x", reaches
        // setAdLimitOverride as null. Cap and trigger text is passed on without parsing.
        val ads =
            DebugMenuActions.AdTriggersActions(
                {
                    viewModel.enableAdCompletionMode()
                    activity?.showToast("Completion mode ON \u2014 caps and warm-ups from Remote Config")
                },
                {
                    viewModel.clearAdOverrides()
                    activity?.showToast("Ad overrides dropped \u2014 Remote Config decides")
                },
                { viewModel.refreshAds() },
                { viewModel.loadDebugAd() },
                { viewModel.showDebugAd() },
                { value -> viewModel.setAdLimitOverride(value.toIntOrNull()) },
                { cap, rawValue ->
                    viewModel.setAdCap(cap, rawValue)
                    hideKeyboard()
                },
                { trigger, rawValue ->
                    viewModel.setAdTrigger(trigger, rawValue)
                    hideKeyboard()
                },
            )
        // The streak reset here calls the same helper as the root group, so both show the same
        // toast.
        val tools =
            DebugMenuActions.ToolsActions(
                { openEvroRel() },
                { resetStreakCache() },
                { value ->
                    viewModel.setStreakOverride(value)
                    hideKeyboard()
                    activity?.showToast("Saved")
                },
            )
        // The claim override lambda refreshes state right after setting it, the same pattern as
        // setFiFlag.
        val fi =
            DebugMenuActions.FiCollarActions(
                { variant -> openFiBenefitScreen(variant) },
                { openFenriVoScreen() },
                { resetFiState() },
                { resetFiClaimState() },
                { resetFiOffer() },
                { enabled -> setFiFlag(enabled) },
                { offeringId -> saveFiOfferingId(offeringId) },
                { enabled ->
                    viewModel.setFiClaimOverride(enabled)
                    viewModel.refreshFiState()
                },
                { resetFlags() },
            )
        // The fourth campaign action opens the insurance intro offer, not a campaign screen.
        val campaigns =
            DebugMenuActions.TempScreenActions(
                { openAvatarPromo() },
                { openRecapNewYear() },
                { openRecapIllustration() },
                { openBarkibuIntro() },
            )
        // Sixteen positional lambdas that must line up with BarkibuActions' parameters. The
        // surface lambda turns text into a boolean with toBoolean, so only "true", in any letter
        // case, gives true.
        val insurance =
            DebugMenuActions.BarkibuActions(
                {
                    viewModel.setBarkibuArticleOfferEnabled(true)
                    activity?.showToast("Barkibu article offer ON \u2014 partner barkibu, surface on")
                },
                {
                    viewModel.setBarkibuArticleOfferEnabled(false)
                    activity?.showToast("Back to shipped defaults \u2014 no offer anywhere")
                },
                { partner -> viewModel.setInsurancePartner(partner) },
                { value -> setBarkibuFlag(value) },
                { clearOffers() },
                { openBarkibuExplain() },
                { openBarkibuEmail() },
                { openBreedHealthConditions() },
                { resetHealthOffer() },
                { articleId -> openArticle(articleId) },
                { surface -> viewModel.setInsuranceSurface(surface.toBoolean()) },
                { value -> setBarkibuOfferFlag(value) },
                {
                    viewModel.resetHealthTrackingOffer()
                    activity?.showToast("The health-tracking offer can show again on this device")
                },
                { value -> onContentIdChanged(value) },
                { forced -> viewModel.setInsuranceOfferForced(forced) },
                { openQuoteSheet() },
            )
        // The groups are passed positionally, with insurance before campaigns, and the trailing
        // lambda routes the integer pair to saveIntPair.
        return DebugMenuActions(
            general,
            featureActions,
            subscription,
            overrides,
            promo,
            ads,
            tools,
            fi,
            insurance,
            campaigns,
        ) { first, second -> saveIntPair(first, second) }
    }

    private companion object {
        /**
         * The only argument key readScreen reads; the bundle must hold a DebugDataScreen under it.
         */
        private const val ARG_KEY = "SCREEN_KEY"

        /**
         * Content ids handed to openInsuranceOffer by the intro, explain and email helpers.
         */
        private const val HEALTH_PROTECTION_INTRO_CONTENT_ID = "id_barkibu_explain_benefits_intro"
        private const val PROVIDER_AUTH_EMAIL_CONTENT_ID = "id_barkibu_email_entry"
        /**
         * Passed as the first argument of ArticleDetailsScreen when the menu opens an article.
         */
        private const val DEBUG_ARTICLE_SCREEN_NAME = "debug_menu"
    }
}
