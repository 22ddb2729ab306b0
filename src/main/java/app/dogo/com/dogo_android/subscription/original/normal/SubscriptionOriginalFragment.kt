/*
 * Shows a subscription paywall. It inflates a data-bound layout tied to a Koin-provided
 * SubscriptionViewModel, sends button, plan, coupon and testimonial callbacks to that view model,
 * and turns its LiveData events into dialogs, support launches or navigation. Screen arguments
 * come from a parcelable under "SCREEN_KEY". getScreenKey reads it again on each use, for the view
 * model parameters, the subtitle link and the close flow data. Every exit goes through
 * onCloseScreen, which passes the outcome and sign-in state to the navigator. onCreateView must
 * set binding before onViewCreated uses it.
 */
package app.dogo.com.dogo_android.subscription.original.normal

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.PurchaseOutcome
import app.dogo.com.dogo_android.subscription.SubscriptionHelper
import app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.util.extensionfunction.isChildVisible
import app.dogo.com.dogo_android.util.extensionfunction.openScreenLink
import app.dogo.com.dogo_android.util.extensionfunction.showScreenForResult
import app.dogo.com.dogo_android.util.navigation.PurchaseNavigatorDelegate
import app.dogo.com.dogo_android.util.navigation.SubscriptionFragmentNavigator
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.databinding.SubscriptionOriginalBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import host.RecordingHost

class SubscriptionOriginalFragment : Fragment(), SubscriptionOriginalCallback {
    private lateinit var binding: SubscriptionOriginalBinding
    /**
     * Created lazily on first access, so getScreenKey runs at that point. The arguments must
     * already hold SCREEN_KEY, or the !! throws.
     */
    private val viewModel: SubscriptionViewModel by viewModel {
        parametersOf(
            SubscriptionViewModel.SubscriptionPropertyBundle(
                source = this.getScreenKey().source,
                isResubscribe = this.getScreenKey().isResubscribe,
            ),
        )
    }
    private val navigator: SubscriptionFragmentNavigator by PurchaseNavigatorDelegate()
    val sharedViewModel: DailyTrainingViewModel by activityViewModel()
    /**
     * Holds per-fragment helper state, which onPause clears.
     */
    private val subscriptionHelper = SubscriptionHelper()

    /**
     * Notifies the host before super.onAttach. The safe cast makes this a no-op when the activity
     * is not a RecordingHost.
     */
    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        this.binding = SubscriptionOriginalBinding.inflate(inflater, container, false)
        // Using the view lifecycle stops bound LiveData updates once the view is destroyed, even
        // while the fragment instance stays alive.
        this.binding.setLifecycleOwner(this.viewLifecycleOwner)
        this.binding.setViewModel(this.viewModel)
        this.binding.setCallback(this)
        this.binding.setTestimonialsCallback(this)
        return this.binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registered disabled, so back presses pass to other handlers until it is enabled. Once
        // enabled, it closes as non-premium. It is removed together with the view lifecycle.
        this.requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            false,
        ) {
            this@SubscriptionOriginalFragment.onCloseScreen(isPremium = false)
        }
        // The primary button and the discount apply button both buy the currently selected plan.
        this.binding.primaryButton.setOnClickListener {
            this.viewModel.makePurchase(requireActivity())
        }
        this.binding.discountOffer.applyButton.setOnClickListener {
            this.viewModel.makePurchase(requireActivity())
        }
        this.binding.secondaryButton.setOnClickListener {
            this.onCloseClicked()
        }
        this.binding.secondaryButton.setOnClickListener {
            this.onCloseClicked()
        }
        this.viewModel.onErrorEvent.observe(viewLifecycleOwner) {
            // The helper receives a retry action that attempts a purchase restore.
            this.subscriptionHelper.onError(requireActivity(), it) {
                viewModel.restorePurchase()
            }
        }
        this.viewModel.isPurchaseRestored().observe(viewLifecycleOwner) {
            // Support chat opens only if the fragment is still attached to an activity.
            this.subscriptionHelper.onPurchaseRestoreResults(requireActivity(), it) {
                activity?.let { act ->
                    act.launchSupport("subscription", SupportLauncher.PreferredScreen.Chat())
                }
            }
        }
        // The results decide the outcome: isPremium true reports a premium purchase to the
        // navigator.
        this.viewModel.shouldGoBack.observe(viewLifecycleOwner) { results ->
            this.onCloseScreen(isPremium = results.isPremium())
        }
        // Runs on every view creation, so offers reload when the screen returns from the back
        // stack.
        this.viewModel.loadOffers()
        // Track once when the plans and the testimonials are scrolled into view
        this.binding.scrollContainer.viewTreeObserver.addOnScrollChangedListener {
            // Runs on every scroll change. The flag checks skip the visibility test once the view
            // model reports the section as tracked.
            if (!this.viewModel.allPlansTracked && this.binding.scrollContainer.isChildVisible(this.binding.featuresList)
            ) {
                this.viewModel.trackAllPlansShowedOnce()
            }
            if (!this.viewModel.userTestimonialsTracked &&
                this.binding.scrollContainer.isChildVisible(this.binding.testimonialsPager)
            ) {
                this.viewModel.trackTestimonialsShowedOnce()
            }
        }
        // Tapping the footer starts a purchase restore, and its result reaches the
        // isPurchaseRestored observer.
        this.binding.footerText.setOnClickListener {
            this.viewModel.restorePurchase()
        }
        // Opens the link named by the screen key's tag.
        this.binding.subtitleText.setOnClickListener {
            this.activity?.let { act ->
                act.openScreenLink(this.getScreenKey().tag)
            }
        }
    }

    /**
     * Tracking runs before navigation so it happens while the screen is still shown.
     */
    private fun onCloseClicked() {
        this.viewModel.trackCloseIfNeeded()
        this.onCloseScreen(isPremium = false)
    }

    private fun onCloseScreen(isPremium: Boolean) {
        // Every close path funnels here, and the navigator picks the next screen from the outcome,
        // the sign-in state and the flow data.
        this.navigator.onPurchaseOutcome(
            outcome = PurchaseOutcome.of(isPremium),
            isUserSignedIn = this.viewModel.isUserSignedIn,
            isUserNameSet = this.viewModel.isUserNameSet,
            flowData = this.getScreenKey().flowData,
        )
    }

    override fun applyDiscount() {
        this.activity?.let { context ->
            context.showScreenForResult(RedeemCodeScreen()) {
                this.viewModel.loadOffers(true)
            }
        }
    }

    override fun clearDiscount() {
        this.viewModel.clearCoupon()
    }

    override fun onItemSelect(position: Int) {
        this.viewModel.onSkuSelected(position)
    }

    override fun onSelectedItemClick() {
        this.viewModel.makePurchase(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        // Helper state is cleared on every pause, not only when the screen closes.
        this.subscriptionHelper.clearState()
    }

    override fun onTestimonialItemSwipe() {
        this.viewModel.trackTestimonialsSwitchedOnce()
    }

    /**
     * Both branches yield null when the arguments lack the key or hold another type, and !! turns
     * that, or null arguments, into a NullPointerException. API 33 and above uses the typed
     * getParcelable, while older versions use the deprecated call with a safe cast.
     */
    private fun getScreenKey(): SubscriptionOriginalScreen =
        this.arguments
            ?.let { args ->
                if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.TIRAMISU
                ) {
                    args.getParcelable(
                        "SCREEN_KEY",
                        SubscriptionOriginalScreen::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? SubscriptionOriginalScreen
                }
            }!!
}
