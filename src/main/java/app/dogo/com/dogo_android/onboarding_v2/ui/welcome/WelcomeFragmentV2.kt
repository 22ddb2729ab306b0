/*
 * Hosts the Compose welcome screen and routes its two actions: Start runs the view model's
 * validation flow, and Login opens the login activity through a launcher registered in onCreate.
 * The validation result comes back as success and error events observed in onViewCreated. Success
 * moves on to the session carried by the screen key, and errors are shown on the activity. Login
 * results either jump to the finalise screen or recompute whether the login option is shown. Back
 * presses on this screen are absorbed by an empty callback.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.login_v2.LoginContract
import app.dogo.com.dogo_android.login_v2.LoginState
import app.dogo.com.dogo_android.login_v2.LoginInput
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlow
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlowDelegate
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.showError
import ui.createComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import welcome.WelcomeScreenView

class WelcomeFragmentV2 : Fragment() {

    private val screenKey: WelcomeScreenV2 by ScreenKeyArgumentDelegate<WelcomeScreenV2>()

    private val navigator: OnboardingFlow by OnboardingFlowDelegate()

    private val viewModel: WelcomeViewModelV2 by viewModel()

    private lateinit var loginActivityLauncher: ActivityResultLauncher<LoginInput>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate because registerForActivityResult must be called before the
        // fragment is started; launchLogin relies on this lateinit already being set.
        loginActivityLauncher =
            registerForActivityResult(LoginContract()) { result ->
                when (result) {
                    is LoginState.Success -> {
                        // A returning user goes straight to the finalise screen. For a new user,
                        // the screen stays put and login visibility is recomputed from the current
                        // auth state.
                        if (result.isReturningUser) {
                            navigator.openFinaliseScreen()
                        } else {
                            viewModel.toggleLoginVisibility()
                        }
                    }
                    // An Idle result can still come with an authenticated session, so auth is
                    // checked again before going to the finalise screen.
                    LoginState.Idle -> {
                        if (viewModel.isUserLoggedIn()) {
                            navigator.openFinaliseScreen()
                        }
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback body is empty, so a back press here does nothing.
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) {
            //noop
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        viewModel.onSuccessEvent.observe(viewLifecycleOwner) { onSessionChanged(it) }
        viewModel.onErrorEvent.observe(viewLifecycleOwner) { handleError(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // screenData is Compose state in the view model, so reassigning it, for example in
        // toggleLoginVisibility, recomposes this view.
        return createComposeView {
            DogoTheme {
                WelcomeScreenView(
                    screenData = viewModel.screenData,
                    onStart = { viewModel.startUserStateValidationFlow() },
                    onLogin = { launchLogin() },
                )
            }
        }
    }

    private fun onSessionChanged(event: Unit?) {
        event?.let { navigateToNextScreen() }
    }

    private fun handleError(e: Throwable?) {
        e?.let { activity?.showError(e) }
    }

    private fun launchLogin() {
        // The result is delivered to the callback registered in onCreate.
        loginActivityLauncher.launch(LoginInput("welcome"))
    }

    private fun navigateToNextScreen() {
        // The target session and tag come from the screen key, so the next step depends on the
        // session this screen was opened with.
        navigator.navigateToSession(screenKey.onboardingSession, screenKey.tag)
    }
}
