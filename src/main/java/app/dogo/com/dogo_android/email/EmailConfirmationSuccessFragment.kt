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
import host.RecordingHost
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.databinding.SimpleToolbarBinding

class EmailConfirmationSuccessFragment : Fragment() {
    private lateinit var binding: SimpleToolbarBinding

    // Reads the screen from the arguments; the typed getter is only available from API 33.
    private val screen: EmailConfirmationSuccessScreen
        get() {
            val args = arguments
            val appScreen: AppScreen? =
                if (args == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", EmailConfirmationSuccessScreen::class.java)
                } else {
                    // The safe cast turns any other Parcelable stored under the key into null.
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? EmailConfirmationSuccessScreen
                }
            // Throws NullPointerException when there are no arguments or "SCREEN_KEY" holds no
            // EmailConfirmationSuccessScreen.
            return appScreen!! as EmailConfirmationSuccessScreen
        }

    override fun onAttach(context: Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SimpleToolbarBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.button.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed. It takes the
        // back presses, including the toolbar and button ones above; with no paywall to follow it
        // hides the keyboard and lets the press go on, so it leaves the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The screen is read again on each press and is not cached.
            if (screen.shouldDisplaySubscriptionOnBack) {
                activity?.let { it.openScreen(SubscriptionLandingScreen.forNormalFlow("email_confirmation", screen.fragmentReturnTag)) }
            } else {
                hideKeyboard()
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
