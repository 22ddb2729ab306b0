/*
 * Hosts the profile tab's login screen. It inflates LoginIncludeBinding and sends its button taps
 * to a LoginViewModel owned by the host activity. onCreateView must run before onViewCreated,
 * because the click listeners and the error observer both use the binding that onCreateView
 * stores. The privacy and terms links read the ProfileScreen key from the fragment arguments and
 * pass its tag along. Errors emitted by the view model are shown as dialogs while the view exists.
 */
package profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.login_v2.LoginViewModel
import app.dogo.com.dogo_android.login_v2.LoginActionListener
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.openPrivacyPolicy
import app.dogo.com.dogo_android.util.extensionfunction.openTermsOfUse
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.databinding.LoginIncludeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment(), LoginActionListener {
    private lateinit var binding: LoginIncludeBinding
    /**
     * The activity is the view model owner, so login state outlives this fragment's view and is
     * shared with anything else requesting it from the same activity.
     */
    private val viewModel: LoginViewModel by viewModel(ownerProducer = { requireActivity() })

    private val screen: ProfileScreen
        get() {
            // API 33 and later use the typed getParcelable; older versions use the untyped call
            // plus a safe cast, which gives null for any other type.
            val navigationScreen: TrackedScreenKey? = arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", ProfileScreen::class.java)
                } else {
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? ProfileScreen
                }
            }
            // Requires the arguments to hold a ProfileScreen under SCREEN_KEY; otherwise the !!
            // throws, and onPrivacyClick and onTermsClick fail with it.
            return navigationScreen!! as ProfileScreen
        }

    /**
     * Acts only when the host is DogCreationActivity; under any other activity, tapping skip does
     * nothing.
     */
    private fun closeCreation() {
        (activity as? DogCreationActivity)?.skipDogCreation()
    }

    private fun onBreedInfoClick(view: View) {
        activity.navigateTo(BreedInfoScreen())
    }

    private fun onPrimaryClick(view: View) {
        viewModel.startPrimaryLogin(requireActivity())
    }

    private fun onSecondaryClick(view: View) {
        viewModel.startSecondaryLogin(requireActivity())
    }

    private fun onHelpClick(view: View) {
        activity.navigateTo(HelpScreen())
    }

    private fun onCloseClick(view: View) {
        closeCreation()
    }

    private fun onBackClick(view: View) {
        // Goes through the dispatcher so registered back callbacks get the event before default
        // back handling.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun handleError(throwable: Throwable) {
        activity?.let { it.showErrorDialog(throwable) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoginIncludeBinding.inflate(inflater, container, false).apply {
            loginState = viewModel
            // The fragment is the binding's click handler for the LoginActionListener callbacks, such
            // as privacy and terms.
            loginViewModel = this@ProfileFragment
            // Lets LiveData bound in the layout update only while the view is alive.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onPrivacyClick() {
        activity?.let { it.openPrivacyPolicy(screen.tag) }
    }

    override fun onTermsClick() {
        activity?.let { it.openTermsOfUse(screen.tag) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.include.breedInfoButton.setOnClickListener { onBreedInfoClick(it) }
        binding.include.primaryButton.setOnClickListener { onPrimaryClick(it) }
        binding.include.secondaryButton.setOnClickListener { onSecondaryClick(it) }
        binding.include.helpButton.setOnClickListener { onHelpClick(it) }
        binding.include.toolbarSkip.apply {
            // Forced visible on this screen; tapping it ends up in closeCreation.
            visibility = View.VISIBLE
            setOnClickListener { onCloseClick(it) }
        }
        binding.include.toolbar.setNavigationOnClickListener { onBackClick(it) }
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // added afresh in the next onViewCreated, without stacking duplicate dialogs.
        viewModel.onError.observe(viewLifecycleOwner) { throwable ->
            handleError(throwable)
        }
    }
}
