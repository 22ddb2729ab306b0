/*
 * Shows the subscription landing layout and turns view-model outcomes into navigation. It reads
 * its SubscriptionLandingScreen from the "SCREEN_KEY" argument. That screen supplies the coupon
 * token for the view model's parameters, and the source, return tag and flow data for the queue
 * helper. When resultData emits, the helper turns it into a chain of next screens, which the
 * navigator runs together with the return tag. A recovered purchase runs an empty chain. General
 * errors close the screen and show a subscription error, while coupon errors only show a dialog.
 */
package app.dogo.com.dogo_android.subscription.landing

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.subscription.SubscriptionHelper
import app.dogo.com.dogo_android.subscription.landing.queue.SubscriptionQueueHelper
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.ToolbarActivity
import bindings.FragmentSubscriptionLandingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubscriptionLandingFragment : Fragment() {

    /**
     * The parameters are built on first access, in onViewCreated, so the arguments must already
     * hold the screen by then.
     */
    private val viewModel: SubscriptionLandingViewModel by viewModel {
        parametersOf(
            SubscriptionLandingViewModel.ParameterBundle(screenKey.flowData.couponToken)
        )
    }

    private val navigator by ScreenNavigatorDelegate()

    private lateinit var binding: FragmentSubscriptionLandingBinding

    // Reads the screen from the fragment arguments, using the typed lookup on API 33+
    private val screenKey: SubscriptionLandingScreen
        get() {
            val args = arguments
            val screen = if (args != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", SubscriptionLandingScreen::class.java)
                } else {
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? SubscriptionLandingScreen
                }
            } else {
                null
            }
            // Throws if there are no arguments or no SubscriptionLandingScreen under that key.
            return screen!!
        }

    /**
     * Built once, on the first resultData emission, from the screen read at that moment.
     */
    private val subscriptionQueueHelper: SubscriptionQueueHelper by lazy {
        SubscriptionQueueHelper(
            screenKey.source,
            screenKey.fragmentReturnTag,
            screenKey.flowData
        )
    }

    /**
     * Only a ToolbarActivity host is told, and that happens before super.onAttach runs.
     */
    override fun onAttach(context: Context) {
        (activity as? ToolbarActivity)?.onChildFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentSubscriptionLandingBinding>(inflater, R.layout.fragment_subscription_landing, container, false).apply {
            // Binding to the view lifecycle stops LiveData in the layout from updating after the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back hides the keyboard and then goes on, so it leaves the landing.
        addBackPressCallback {
            hideKeyboard()
            // Disabling this callback before dispatching again lets the dispatcher reach the next
            // handler instead of calling this one again.
            it.isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Leaves the screen first and then shows the error on the activity; activity!! throws if
        // the fragment is already detached.
        viewModel.onError.observe(viewLifecycleOwner) { error ->
            activity?.onBackPressedDispatcher?.onBackPressed()
            SubscriptionHelper().processSubscriptionErrorMessage(activity!!, error, true)
        }

        // Coupon errors keep the user on the landing and only show a dialog.
        viewModel.onCouponError.observe(viewLifecycleOwner) { error ->
            activity?.apply {
                showErrorDialog(error)
            }
        }

        viewModel.onPurchaseRecovered.observe(viewLifecycleOwner) {
            // No further screens are queued; only the return tag is passed on.
            navigator.navigateChain(emptyList(), screenKey.fragmentReturnTag)
        }

        viewModel.resultData.observe(viewLifecycleOwner) {
            // Throws if resultData emits null.
            val purchaseQueue = subscriptionQueueHelper.getNextScreen(it!!)
            navigator.navigateChain(purchaseQueue, screenKey.fragmentReturnTag)
        }
    }
}
