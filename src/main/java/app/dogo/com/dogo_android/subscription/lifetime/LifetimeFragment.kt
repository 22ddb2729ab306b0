/*
 * Hosts the lifetime purchase offer as a Compose screen and turns its user actions and view-model
 * events into navigation, purchases and dialogs. Screen data comes from the LifetimeScreen in the
 * fragment arguments, which also fills the view model's property bundle. UI actions flow through a
 * LifetimeCallback into the view model, and results come back through LiveData observed in
 * onViewCreated. Both back paths only ask the view model to close; navigation happens in
 * onCloseScreen when shouldGoBack emits.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlow
import app.dogo.com.dogo_android.onboarding_v2.OnboardingNavigatorV2Delegate
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.SubscriptionHelper
import app.dogo.com.dogo_android.subscription.lifetime.compose.LifetimeScreen
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showPrivacyCustomTab
import app.dogo.com.dogo_android.util.extensionfunction.showTermsCustomTab
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.PurchaseNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.SubscriptionFragmentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R

class LifetimeFragment : Fragment() {
    // Screen passed in the fragment arguments; required to be present.
    internal val screenKey: LifetimeScreen
        get() {
            // The getter runs on every access. Before Android 13 the typed getParcelable overload
            // is unavailable, so the value is read untyped and cast with as?, which gives null on
            // a type mismatch.
            val screen: AppScreen? = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", LifetimeScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? LifetimeScreen
                }
            }
            // A missing or wrongly typed argument throws a NullPointerException here, and that
            // also surfaces from the view model initializer and from every screen callback.
            return screen!! as LifetimeScreen
        }

    internal val navigator: SubscriptionFragmentNavigator by PurchaseNavigatorDelegate()
    private val onboardingNavigator: OnboardingFlow by OnboardingNavigatorV2Delegate()
    private val subscriptionHelper: SubscriptionHelper = SubscriptionHelper()
    /**
     * The view model is created on first access, so the arguments must already be set. The coupon
     * token, view source and type stay fixed for the view model's lifetime.
     */
    internal val viewModel by viewModel<LifetimeViewModel> {
        parametersOf(
            LifetimeViewModel.PropertyBundle(
                screenKey.couponToken,
                screenKey.viewSource,
                screenKey.type
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            // Keeps the current colour scheme but replaces its surface colour with dark500.
            MaterialTheme(
                colorScheme = MaterialTheme.colorScheme.copy(surface = colorResource(R.color.dark500)),
                typography = AppTheme.typography
            ) {
                LifetimeScreen(
                    requestedType = screenKey.type,
                    viewModel = viewModel,
                    callback = object : LifetimeCallback {
                        // Reports the click first, then opens the tier screen with source
                        // lifetime_dialog, the same flow data and return tag, and a design chosen
                        // by the view model.
                        override fun morePlansClick() {
                            viewModel.onMorePlansClicked()
                            navigator.navigateTo(
                                SubscriptionTierScreen(
                                    source = "lifetime_dialog",
                                    flowData = screenKey.flowData,
                                    fragmentReturnTag = screenKey.fragmentReturnTag,
                                    design = viewModel.getMorePlansDesign()
                                )
                            )
                        }

                        override fun onBackClick() {
                            // Does not navigate itself; the screen is left only when the view
                            // model emits shouldGoBack.
                            viewModel.onCloseRequested()
                        }

                        override fun onContinueClick(sku: DogoSkuDetails) {
                            // requireActivity throws IllegalStateException if the fragment is
                            // detached when the button is pressed.
                            viewModel.makePurchase(sku, requireActivity())
                        }

                        override fun onPrivacyClick() {
                            // With no attached activity the click does nothing; the terms link
                            // behaves the same way.
                            activity?.showPrivacyCustomTab(screenKey.tag)
                        }

                        override fun onTermsClick() {
                            activity?.showTermsCustomTab(screenKey.tag)
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed with the view. It replaces the
        // default back pop with the same close request as the on-screen back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onCloseRequested()
        }

        // Observers are tied to the view lifecycle, so recreating the view does not stack
        // duplicate observers.
        viewModel.shouldGoBack.observe(viewLifecycleOwner) { data -> onCloseScreen(data.isPremium) }
        viewModel.onPurchaseError.observe(viewLifecycleOwner) {
            // The lambda given to the helper starts a purchase restore.
            subscriptionHelper.onError(requireActivity(), it) {
                viewModel.restorePurchase()
            }
        }
        viewModel.onLoadingError.observe(viewLifecycleOwner) {
            // A PromoDialogException closes the screen without a dialog. Any other error shows a
            // dialog whose retry calls loadOffers and whose cancel closes the screen.
            if (it is PromoDialogException) {
                viewModel.onCloseRequested()
            } else {
                showErrorDialog(
                    throwable = it,
                    onRetry = viewModel::loadOffers,
                    onCancel = { viewModel.onCloseRequested() }
                )
            }
        }
        viewModel.isPurchaseRestored.observe(viewLifecycleOwner) {
            // The lambda opens the support chat, passing subscription as its source string.
            subscriptionHelper.onPurchaseRestoreResults(requireActivity(), it) {
                activity?.launchSupport("subscription", SupportLauncher.PreferredScreen.Chat())
            }
        }
    }

    private fun onCloseScreen(isPremium: Boolean) {
        // For example, with a session and isPremium false, the user returns to that onboarding
        // session. With isPremium true, or with no session, the purchase navigator picks the next
        // screen from the outcome and the sign-in and name state.
        val session = screenKey.session
        if (session != null && !isPremium) {
            onboardingNavigator.navigateToSession(session, screenKey.fragmentReturnTag)
        } else {
            navigator.onPurchaseOutcome(
                outcome = PurchaseOutcome.of(isPremium),
                isUserSignedIn = viewModel.isUserSignedIn(),
                isUserNameSet = viewModel.isUserNameSet(),
                flowData = screenKey.flowData
            )
        }
    }

}
