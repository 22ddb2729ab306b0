/*
 * Shows the screen that follows a failed email confirmation. It reads its EmailConfirmationScreen2
 * key from the arguments and passes that key's state to the Koin-built view model, which is bound
 * into the layout. Observers turn the view model's error, email and linkSent events into an error
 * dialog, a toast or a switch to EmailEntryScreen. The toolbar's back arrow and the system back
 * button both end in handleBackPressed.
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
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.popScreen
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import host.ScreenHost
import app.dogo.databinding.LayoutEmailActionsBaseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmailConfirmationFailedFragment : Fragment() {

    private lateinit var binding: LayoutEmailActionsBaseBinding

    /**
     * Re-read from the arguments on every access. It throws if "SCREEN_KEY" is missing or holds
     * another type. API 33 and later use the typed getParcelable, and older versions cast the
     * result instead.
     */
    private val screen: EmailConfirmationScreen2
        get() = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("SCREEN_KEY", EmailConfirmationScreen2::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("SCREEN_KEY") as? EmailConfirmationScreen2
            }
        }!!

    /**
     * Lazy, so the arguments must already be set on first access; screen.state becomes the view
     * model's constructor parameter.
     */
    private val viewModel: EmailConfirmationFailedViewModel by viewModel { parametersOf(screen.state) }

    override fun onAttach(context: Context){
        (activity as? ScreenHost)?.onScreenAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutEmailActionsBaseBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setNavigationOnClickListener { navigateBack(it) }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. While
        // it is registered, it takes every back press, including the toolbar's.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPressed()
        }

        viewModel.error.observe(viewLifecycleOwner) { showError(it) }
        viewModel.email.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.linkSent.observe(viewLifecycleOwner) { showSubscription(it) }
    }

    /**
     * Goes through the dispatcher rather than popping directly, so the toolbar arrow reaches the
     * callback registered in onViewCreated.
     */
    private fun navigateBack(view: View) = activity?.onBackPressedDispatcher?.onBackPressed()

    private fun handleBackPressed(){
        // When the flag is set, back opens the subscription landing with source
        // "email_confirmation" and the stored return tag instead of leaving the screen.
        if(screen.shouldDisplaySubscriptionOnBack){
            activity?.openScreen(
                SubscriptionLandingScreen.forNormalFlow(
                    "email_confirmation",
                    screen.fragmentReturnTag
                )
            )
        }else {
            popScreen()
        }
    }

    private fun showError(error: Throwable) { activity?.showErrorDialog(error) }

    private fun showMessage(message: String) { activity?.showToast(message) }

    private fun showSubscription(value: Boolean) { activity?.openScreen(EmailEntryScreen()) }
}
