/*
 * Shows the login choices and routes each one. Data binding gets the activity-scoped
 * LoginViewModel as email handler and this fragment as the handler for the legal links.
 * onViewCreated wires the buttons: secondary to Facebook login (hidden when the view model says
 * so), primary to the other social login, tertiary to email login and the second label to
 * registration.
 */
package app.dogo.com.dogo_android.login_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.openPrivacyPolicy
import app.dogo.com.dogo_android.util.extensionfunction.openTermsOfUse
import app.dogo.databinding.LoginFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment(), LoginActionListener {

    /**
     * Scoped to the activity, so the view model outlives this fragment and is shared with other
     * fragments that request it the same way.
     */
    private val viewModel: LoginViewModel by viewModel(
        ownerProducer = { requireActivity() },
    )

    private lateinit var binding: LoginFragmentBinding
    /**
     * Read again on each access. Throws when arguments are missing or hold no LoginScreen under
     * SCREEN_KEY, so it is only touched from the legal-link clicks.
     */
    private val screen: LoginScreen
        get() = arguments?.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", LoginScreen::class.java)
            } else {
                it.getParcelable<Parcelable>("SCREEN_KEY") as? LoginScreen
            }
        }!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        binding.setEmailHandler(viewModel)
        binding.setLoginHandler(this)
        // Ties binding observers to the view's lifecycle, so updates stop when the view is
        // destroyed even if the fragment remains.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.includedLogin.secondaryButton.isVisible = viewModel.shouldHideFacebookLogin().not()
        return binding.root
    }

    override fun onPrivacyClick() {
        activity?.let { openPrivacyPolicy(it, screen.tag) }
    }

    override fun onTermsClick() {
        activity?.let { openTermsOfUse(it, screen.tag) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the back dispatcher so any registered back callbacks run first.
        binding.includedLogin.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.includedLogin.label2.setOnClickListener { activity.navigateTo(EmailRegisterScreen()) }
        binding.includedLogin.secondaryButton.setOnClickListener { viewModel.loginWithFacebook(requireActivity()) }
        binding.includedLogin.primaryButton.setOnClickListener { viewModel.loginWithSecondarySocial(requireActivity()) }
        binding.includedLogin.tertiaryButton.setOnClickListener { activity.navigateTo(EmailLoginScreen()) }
    }
}
