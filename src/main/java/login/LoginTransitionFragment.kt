/*
 * Hosts the login transition screen, which shows a loading view while it asks the view model
 * whether login is still needed. It then either launches the login activity or returns straight to
 * the onboarding navigator. Every exit path, including back press and any login result, goes
 * through finishWithResult with the session and return tag taken from the screen key.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.login_v2.LoginContract
import app.dogo.com.dogo_android.login_v2.LoginInput
import app.dogo.com.dogo_android.login_v2.LoginResult
import app.dogo.com.dogo_android.onboarding_v2.NavigatorDelegate
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import composeview.composeView
import logging.report
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dogo.resources.ResourceIds2

class LoginTransitionFragment : Fragment() {
    private val screenKeyHolder = ScreenKeyArgumentDelegate<LoginTransitionKey>()
    private val screenKey by screenKeyHolder
    private val navigatorDelegate = NavigatorDelegate()
    private val navigator by navigatorDelegate
    private val viewModel: LoginTransitionViewModel by viewModel()
    private lateinit var loginActivityLauncher: ActivityResultLauncher<LoginInput>

    private fun finishWithResult() {
        navigator.finishWithResult(screenKey.onboardingSession, screenKey.fragmentReturnTag)
    }

    /**
     * The content of the login result is not inspected, so every result ends this screen the same
     * way.
     */
    private fun onLoginResult(result: LoginResult) {
        finishWithResult()
    }

    /**
     * A null value neither finishes the screen nor launches login; it is only reported.
     */
    private fun onLoggedInChanged(loginRequired: Boolean?) {
        if (loginRequired == false) {
            finishWithResult()
        } else if (loginRequired == true) {
            loginActivityLauncher.launch(LoginInput(
                flow = "welcome",
                previewImage = ResourceIds2.loginPreviewImage,
                previewText = ResourceIds2.loginPreviewText,
            ))
        } else {
            report("LoginFlowStartEvent is null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers must be registered in onCreate, before the fragment starts, so
        // this registration cannot move into onViewCreated.
        loginActivityLauncher = registerForActivityResult(LoginContract()) {
            onLoginResult(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return composeView(LoginTransitionComposables.buttonContent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press completes the step with a result instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this, onBackPressedCallback = {
            finishWithResult()
        })
        // The observer is attached before updateLoggedInState pushes the current state, so
        // onLoggedInChanged handles that update.
        viewModel.resultLiveData.observe(viewLifecycleOwner, this::onLoggedInChanged)
        viewModel.updateLoggedInState()
    }
}
