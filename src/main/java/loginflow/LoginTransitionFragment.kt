/*
 * Shows a centred progress spinner while it decides whether to run the login activity, then
 * returns to the onboarding session. On view creation it asks the view model for a flag. A true
 * value, meaning no user is logged in, launches the login activity; false returns at once. The
 * login result, whatever its state, and a back press both finish the same way, through
 * returnResult.
 */
package loginflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.login_v2.LoginContract
import app.dogo.com.dogo_android.login_v2.LoginInput
import app.dogo.com.dogo_android.login_v2.LoginState
import app.dogo.com.dogo_android.onboarding_v2.OnboardingFlowDelegate
import app.dogo.com.dogo_android.onboarding_v2.ui.login.LoginTransitionScreenV2
import app.dogo.com.dogo_android.util.extensionfunction.FragmentArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R

class LoginTransitionFragment : Fragment() {

    private val viewModel: LoginTransitionViewModel by viewModel()
    private val screenKey: LoginTransitionScreenV2 by FragmentArgumentDelegate()
    private val navigator by OnboardingFlowDelegate()
    /**
     * Assigned in onCreate and used only after the view exists.
     */
    private lateinit var loginActivityLauncher: ActivityResultLauncher<LoginInput>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts. The observer may launch it as soon as the view is created.
        loginActivityLauncher = registerForActivityResult(LoginContract()) { onLoginResult(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) { onBackPressed() }
        // The observer is attached before refreshLoggedIn posts, so the single event reaches it.
        viewModel.loggedIn.observe(viewLifecycleOwner, onLoginFlowStarted)
        viewModel.refreshLoggedIn()
    }

    private val onLoginFlowStarted: (Boolean?) -> Unit = {
        when (it) {
            false -> returnResult()
            true -> loginActivityLauncher.launch(
                LoginInput(
                    viewSource = "welcome",
                    titleRes = R.string.app_title,
                    messageRes = R.string.log_in_to_continue,
                )
            )
            else -> Logger.logError("LoginFlowStartEvent is null")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /**
     * The LoginState is not inspected: success and cancellation both return to the session.
     */
    private fun onLoginResult(it: LoginState) {
        returnResult()
    }

    private fun onBackPressed() {
        returnResult()
    }

    private fun returnResult() {
        // fragmentReturnTag must be present in the screen arguments; a null tag throws here.
        navigator.navigateToSession(screenKey.onboardingSession, screenKey.fragmentReturnTag!!)
    }
}
