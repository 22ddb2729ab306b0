/*
 * Shows the email registration screen with the shared login layout. The activity-scoped
 * LoginViewModel is bound as the provider handler, and this fragment is bound as the click
 * listener. The screen object comes from the argument bundle, and its tag is passed to the privacy
 * and terms pages. Back presses are ignored while a request is loading. The view model's state is
 * cleared only when the fragment is finally destroyed.
 */
package app.dogo.com.dogo_android.login_v2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.goBack
import app.dogo.com.dogo_android.util.extensionfunction.openPrivacyPolicy
import app.dogo.com.dogo_android.util.extensionfunction.openTermsOfService
import app.dogo.databinding.LoginLayoutBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resource.Resource

class EmailRegisterFragment : Fragment(), LoginActionListener {
    /**
     * The view model is shared at activity scope, so it outlives this fragment, which is why
     * onDestroy has to reset it.
     */
    private val viewModel: LoginViewModel by activityViewModel()
    private lateinit var binding: LoginLayoutBinding

    /**
     * Requires arguments holding an EmailRegisterScreen under SCREEN_KEY, otherwise the !! throws.
     * API 33 and later use the typed overload, and older releases cast.
     */
    private fun getScreen(): EmailRegisterScreen {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", EmailRegisterScreen::class.java)
            } else {
                it.getParcelable<Parcelable>("SCREEN_KEY") as? EmailRegisterScreen
            }
        }!!
    }

    private fun navigateBack(view: View) {
        // Routes through the dispatcher so the toolbar arrow reaches the same callback as the
        // system back key.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // Back navigation is ignored while a request is still loading
    private fun handleBackPress(callback: OnBackPressedCallback) {
        if (viewModel.result.value !is Resource.Loading) {
            goBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginLayoutBinding.inflate(inflater, container, false)
        binding.apply {
            setProviderHandler(this@EmailRegisterFragment.viewModel)
            setLoginViewModel(this@EmailRegisterFragment)
            // Using the view lifecycle lets LiveData bindings in the layout update and stop with
            // the view.
            lifecycleOwner = this@EmailRegisterFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the fragment against the same view model, so the state
        // is kept then and cleared only on a real exit.
        if (activity?.isChangingConfigurations != true) {
            viewModel.stopObserving()
            viewModel.clearState()
        }
    }

    override fun onPrivacyClick() {
        activity?.let { openPrivacyPolicy(it, getScreen().tag) }
    }

    override fun onTermsClick() {
        activity?.let { openTermsOfService(it, getScreen().tag) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }

        // Tying the callback to viewLifecycleOwner removes it with the view, so it is not
        // registered twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress(this)
        }
    }
}
