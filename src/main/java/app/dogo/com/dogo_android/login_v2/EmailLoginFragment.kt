/*
 * Shows the email log-in form on the layout shared with registration. The fragment binds the
 * activity-scoped LoginViewModel as the provider handler and binds itself as the listener for the
 * privacy and terms links. It then hides the confirm-password field and sends the submit button to
 * the view model's email log-in. Back presses from the system and the toolbar both go through one
 * dispatcher callback. The shared view model's fields and running request are reset when the
 * fragment is destroyed for good.
 */
package app.dogo.com.dogo_android.login_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.goBack
import app.dogo.com.dogo_android.util.extensionfunction.openPrivacyPolicy
import app.dogo.com.dogo_android.util.extensionfunction.openTermsOfService
import app.dogo.databinding.LoginLayoutBinding
import app.resources.LayoutIds
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resource.Resource

/**
 * Log-in with email and password. It shows the email form of the registration without its
 * password confirmation; the submit button logs in.
 */
class EmailLoginFragment : Fragment(), LoginActionListener {
    /**
     * Scoped to the activity, so the typed email and any running log-in outlive this fragment;
     * onDestroy resets them.
     */
    private val viewModel: LoginViewModel by activityViewModel()
    private lateinit var binding: LoginLayoutBinding

    /**
     * The screen comes from the arguments under SCREEN_KEY. The typed getParcelable is used from
     * API 33, and an untyped read with a cast below that. The !! throws if the key is missing or
     * holds another type.
     */
    private val screen: EmailLoginScreen
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", EmailLoginScreen::class.java)
            } else {
                it.getParcelable<Parcelable>("SCREEN_KEY") as? EmailLoginScreen
            }
        }!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_login_registration, container, false)
        binding.setProviderHandler(viewModel)
        binding.setLoginViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        // Log-in needs one password, so the registration's confirmation field is hidden.
        binding.confirmPasswordLayout.isVisible = false
        // Submit calls onPrimaryClick, which logs in with newAccount = false instead of
        // registering.
        binding.submitButton.setOnClickListener { viewModel.onPrimaryClick() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Going through the dispatcher makes the toolbar arrow hit the same callback as the system
        // back button.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Back is ignored while the log-in request runs.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewModel.result.value !is Resource.Loading) goBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a rotation the activity keeps the view model, so the log-in goes on. Otherwise the
        // job is cancelled and the form is cleared.
        if (activity?.isChangingConfigurations != true) {
            viewModel.stopObserving()
            viewModel.clearState()
        }
    }

    override fun onPrivacyClick() {
        // The screen's tag is passed along with the link.
        activity?.let { openPrivacyPolicy(it, screen.tag) }
    }

    override fun onTermsClick() {
        activity?.let { openTermsOfService(it, screen.tag) }
    }
}
