/*
 * Shows the screen that follows a confirmed email change: a toolbar and a single button. The
 * toolbar navigation, the button and the system back key all end in one back callback. That
 * callback reads the EmailConfirmationScreen key from the fragment arguments and then either opens
 * the subscription landing screen or navigates back.
 */
package app.dogo.com.dogo_android.email

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateBack
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.databinding.SimpleToolbarBinding
import host.ScreenHost

class EmailConfirmationFragment : Fragment() {

    private lateinit var binding : SimpleToolbarBinding

    /**
     * Re-read from arguments on every access. The `!!` throws if the arguments are missing or
     * "SCREEN_KEY" holds no EmailConfirmationScreen. From API 33 the typed getParcelable is used;
     * older versions fall back to a cast.
     */
    private val screenKey : EmailConfirmationScreen get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments?.getParcelable("SCREEN_KEY", EmailConfirmationScreen::class.java)!!
            else -> (arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? EmailConfirmationScreen)!!
        }
    }

    /**
     * Goes through the dispatcher rather than calling onBackPressed directly, so the callback
     * registered in onViewCreated makes the decision.
     */
    private fun onNavigationClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onBackButtonClick(view : View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onBackPressed() {
        // For example, a key built as (true, "tag") opens the landing screen with source
        // "email_confirmation" and return tag "tag", while false just pops this screen.
        if (screenKey.shouldDisplaySubscriptionOnBack) {
            activity?.openScreen( SubscriptionLandingScreen.forNormalFlow(
                "email_confirmation",
                screenKey.fragmentReturnTag),)
        } else {
            this.navigateBack()
        }
    }

    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleToolbarBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener(this::onBackButtonClick)
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // Bound to viewLifecycleOwner, so it is removed with the view. While it is registered, it
        // intercepts every back press from the three sources.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
    }
}
