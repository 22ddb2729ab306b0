/*
 * Shows the subscription paywall as Compose content inside a fragment, picking a family layout or
 * a classic tier layout from the screen key's design. The parcelled screen key under "SCREEN_KEY"
 * supplies the view model's property bundle, and the view model's results and purchase-state
 * LiveData drive recomposition. One-off events (purchase errors, load errors, restore results and
 * the go-back signal) are observed in onViewCreated against the view lifecycle. Every close path
 * ends in a back press, and the registered back callback hands it to the view model. When
 * shouldGoBack emits, its outcome goes to the navigator.
 */
package app.dogo.com.dogo_android.subscription.tiers

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.ComposeDefaults
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.SubscriptionHelper
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTiersScreen
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierScreenCallback
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierScreenData
import app.dogo.com.dogo_android.subscription.tiers.family.FamilyPaywallCallback
import app.dogo.com.dogo_android.subscription.tiers.family.FamilyPaywallScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.openPrivacyPolicy
import app.dogo.com.dogo_android.util.extensionfunction.openTermsOfService
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.navigation.PurchaseNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.SubscriptionFragmentNavigator
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.analytics.AppEvents
import host.RecordingHost
import resource.Resource
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubscriptionTierFragment : Fragment() {

    /**
     * Built lazily from the screen key's fields in the order PropertyBundle's constructor takes
     * them. Because screenKey reads the arguments, the view model must not be touched before the
     * fragment has its arguments.
     */
    private val viewModel: SubscriptionTierViewModel by viewModel {
        with(screenKey) {
            parametersOf(
                SubscriptionTierViewModel.PropertyBundle(
                    couponToken,
                    isRendatiaFocused,
                    isStubbornDogFocused,
                    source,
                    goals,
                    design,
                ),
            )
        }
    }
    val sharedViewModel: DailyTrainingViewModel by activityViewModel()

    /**
     * Re-reads the arguments on every access. The !! throws if the arguments are missing or hold
     * no SubscriptionTierScreen under "SCREEN_KEY".
     */
    private val screenKey: SubscriptionTierScreen
        get() = arguments?.getSafeParcelable("SCREEN_KEY")!!

    private val navigator: SubscriptionFragmentNavigator by PurchaseNavigatorDelegate()

    /**
     * One helper per fragment instance. Its state is dropped in onPause.
     */
    private val subscriptionHelper = SubscriptionHelper()

    /**
     * The safe cast skips the notification for any activity that is not a RecordingHost. The call
     * is made before super.onAttach.
     */
    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // Only the surface colour is overridden, so the placeholder Surface and both screens
            // paint R.color.background.
            MaterialTheme(
                colorScheme = MaterialTheme.colorScheme.copy(surface = colorResource(R.color.background)),
                typography = ComposeDefaults.typography,
            ) {
                // Both states are read as Compose state, so a change in either recomposes the
                // screen below.
                val purchaseState by viewModel.purchaseUIState.observeAsState()
                val subscriptionTiers by viewModel.results.observeAsState()

                (subscriptionTiers as? Resource.Completed)?.data?.let { model ->

                    // family paywall
                    if (screenKey.design == SubscriptionTierDesign.FAMILY) {

                        // A purchase counts as in progress only while purchaseState is
                        // Resource.Loading. Null or any other state enables the button again.
                        FamilyPaywallScreen(
                            data = model,
                            isPurchaseInProgress = purchaseState is Resource.Loading,
                            callback = object : FamilyPaywallCallback {
                                // The qualified call is needed because this callback declares its
                                // own onCloseClick. An unqualified call would call itself forever.
                                override fun onCloseClick() {
                                    this@SubscriptionTierFragment.onCloseClick()
                                }

                                // Buys the SKU already selected in the model, since this callback
                                // receives no SKU.
                                override fun onSubscribeClick() {
                                    viewModel.makePurchase(
                                        model.selectedSku,
                                        model,
                                        requireActivity(),
                                    )
                                }

                                // Uses the same select-or-buy rule as the classic layout.
                                override fun onPlanSelection(cellId: String, wasAlreadySelected: Boolean) {
                                    selectPlan(model, cellId, wasAlreadySelected)
                                }

                                override fun onTermsClick() {
                                    activity?.openTermsOfService("subscription")
                                }

                                override fun onPrivacyClick() {
                                    activity?.openPrivacyPolicy("subscription")
                                }
                            },
                        )

                    } else {
                        // classic paywall
                        SubscriptionTiersScreen(
                            data = model,
                            isLoading = purchaseState,
                            callback = object : SubscriptionTierScreenCallback {
                                override fun onNavigateBackClick() {
                                    onCloseClick()
                                }

                                // Unlike the family layout, the SKU to buy comes from the screen
                                // itself.
                                override fun onSubscribeClick(dogoSkuDetails: DogoSkuDetails) {
                                    viewModel.makePurchase(
                                        skuDetails = dogoSkuDetails,
                                        screenData = model,
                                        activity = requireActivity(),
                                    )
                                }

                                override fun onTestimonialItemSwipe() {
                                    viewModel.trackTestimonialsSwitchedOnce()
                                }

                                // The close-section tap logs paywallCloseTap and then takes the
                                // common close path. That path may record its own close event too.
                                override fun onCloseSectionTap() {
                                    AnalyticsTracker.track(AppEvents.paywallCloseTap())
                                    onCloseClick()
                                }

                                // The current model is passed so the view model can work out the
                                // data for the newly selected tier.
                                override fun onTierSelection(tier: SubscriptionTierOffers.SubscriptionTiers) {
                                    viewModel.onTabSelected(tier, model)
                                }

                                override fun onPlanSelection(cellId: String, wasAlreadySelected: Boolean) {
                                    selectPlan(model, cellId, wasAlreadySelected)
                                }
                            },
                        )
                    }
                } ?: run {
                    // placeholder until the screen data is loaded
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .semantics {
                                // Exposes the test tag as a resource id so UI tests outside
                                // Compose can find the placeholder while results are loading,
                                // failed or null.
                                testTagsAsResourceId = true
                            }
                            .testTag("screen_subscription_tiers"),
                    ) { }
                }
            }
        }
    }

    /**
     * Drops helper state once the screen is no longer in front.
     */
    override fun onPause() {
        super.onPause()
        subscriptionHelper.clearState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so it is removed with the view. It catches every back
        // press, including those fired by onCloseClick and the load-error dialog. The screen
        // therefore never pops directly; it waits for the view model's close request to produce
        // shouldGoBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onCloseRequested()
        }

        // On a purchase error, the helper's recovery action restores the purchase rather than
        // retrying it.
        viewModel.onErrorEvent.observe(viewLifecycleOwner) {
            subscriptionHelper.onError(requireActivity(), it) {
                viewModel.restorePurchase()
            }
        }

        // Retry reloads through viewModel.retry. The other action sends a back press, which
        // reaches onCloseRequested through the callback above.
        viewModel.onLoadError.observe(viewLifecycleOwner) {
            showErrorWithRetry(it, viewModel::retry) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // If restoring fails in the way the helper handles, its fallback opens the support chat.
        viewModel.isPurchaseRestored.observe(viewLifecycleOwner) { restored ->
            subscriptionHelper.onPurchaseRestoreResults(requireActivity(), restored) {
                activity?.launchSupport("subscription", SupportLauncher.PreferredScreen.Chat())
            }
        }

        // The view model decides the purchase outcome, and this fragment only forwards it.
        viewModel.shouldGoBack.observe(viewLifecycleOwner) { data ->
            onCloseScreen(data.outcome)
        }
    }

    /**
     * Close tracking runs before the back press, so it is recorded before the view model's close
     * request starts.
     */
    private fun onCloseClick() {
        viewModel.trackCloseIfNeeded()
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Sign-in and name status are read at close time, so the navigator sees the latest values
     * along with the screen's flowData and the "paywall_tier" label.
     */
    private fun onCloseScreen(purchaseOutcome: PurchaseOutcome) {
        navigator.onPurchaseOutcome(
            purchaseOutcome,
            viewModel.isUserSignedIn(),
            viewModel.isUserNameSet(),
            screenKey.flowData,
            "paywall_tier",
        )
    }

    /**
     * Tapping a cell that is already selected buys it at once; tapping another cell only selects
     * it. For example, tapping cell "a" while "b" is selected selects "a", and a second tap on "a"
     * starts the purchase. An unknown cellId changes nothing and is recorded as a non-fatal
     * exception.
     */
    private fun selectPlan(
        model: SubscriptionTierScreenData,
        cellId: String,
        wasAlreadySelected: Boolean,
    ) {
        val selectedSku = model.getSkuDetails(cellId)
        if (selectedSku != null) {
            if (wasAlreadySelected) {
                viewModel.makePurchase(selectedSku, model, requireActivity())
            } else {
                viewModel.onNewPlanSelected(selectedSku, model)
            }
        } else {
            AnalyticsTracker.recordException(IllegalArgumentException("Plan cell $cellId not found"))
        }
    }

    /**
     * On API 33 and later the typed getParcelable is used. Older versions use the untyped call
     * with a safe cast, which returns null when the stored value is some other type.
     */
    private fun Bundle.getSafeParcelable(key: String): SubscriptionTierScreen? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, SubscriptionTierScreen::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key) as? SubscriptionTierScreen
        }
    }
}
