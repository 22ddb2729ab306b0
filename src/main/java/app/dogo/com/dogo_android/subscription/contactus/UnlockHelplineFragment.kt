/*
 * Shows an upsell screen whose layout is data-bound to a Koin-provided view model holding the
 * trial call-to-action data. The call button reads the screen key from the fragment arguments and
 * navigates to the subscription landing screen in its normal flow, passing along the key's source
 * and return tag. The close icon goes back through the activity's back-press dispatcher.
 */
package app.dogo.com.dogo_android.subscription.contactus

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.databinding.UnlockHelplineBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnlockHelplineFragment : Fragment() {
    private lateinit var binding: UnlockHelplineBinding
    private val viewModel: UnlockHelplineViewModel by viewModel()

    /**
     * Read from the arguments on every access rather than cached. API 33+ uses the typed
     * getParcelable and older versions cast the result. Missing arguments or a value of another
     * type end in a NullPointerException from the !! operator.
     */
    private val screenKey: UnlockHelplineScreen
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", UnlockHelplineScreen::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>("SCREEN_KEY") as? UnlockHelplineScreen
            }
        }!!

    override fun onAttach(context: Context) {
        // Let the hosting activity react to this fragment being attached
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UnlockHelplineBinding.inflate(inflater, container, false)
        // Using the view's lifecycle owner lets LiveData bound in the layout update only while
        // this view exists, so it stops after onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setUnlockHelplineViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen key is read only when the button is tapped, so the arguments must still hold
        // it at that point.
        binding.callButton.setOnClickListener {
            activity.navigateTo(
                SubscriptionLandingScreen.forNormalFlow(
                    source = screenKey.source,
                    fragmentReturnTag = screenKey.fragmentReturnTag
                ),
            )
        }

        binding.closeIcon.setOnClickListener {
            // Any registered back-press callbacks run first. If the fragment is detached, activity
            // is null and the tap does nothing.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
