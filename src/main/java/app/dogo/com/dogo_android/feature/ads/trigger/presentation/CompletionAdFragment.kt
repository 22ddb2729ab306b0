/*
 * Shows a pause screen between steps that either plays an interruptive ad or moves straight on, as
 * the view model's state decides. The ad id from the screen key is handed to the view model, and
 * onResume reports each return to the screen. In onViewCreated the state flow is collected.
 * Continue and ShowAd both call dismiss, then either navigate or show the ad, with navigateNext
 * passed as the ad's completion callback. The Compose content only draws a loading screen when the
 * state asks for a spinner.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.LoadingScreen
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.navigation.Navigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CompletionAdFragment : Fragment() {

    private val screenKeyDelegate = ScreenKeyArgumentDelegate<CompletionAdScreen>()
    private val screenKey: CompletionAdScreen by screenKeyDelegate
    /**
     * Created lazily with the ad id from the screen key, so the key argument must already be
     * readable the first time viewModel is touched in onCreateView or onResume.
     */
    private val viewModel: CompletionAdViewModel by viewModel { parametersOf(screenKey.adId) }

    private val navigatorDelegate = NavigatorDelegate()
    private val navigator: Navigator by navigatorDelegate

    private val adManager: AdDisplayController by inject()

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers a no-op back press handler while this screen is shown.
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) { }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so no navigation or ad display is triggered while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        CompletionAdState.Continue -> {
                            viewModel.dismiss()
                            navigator.navigateNext()
                        }
                        is CompletionAdState.ShowAd -> {
                            viewModel.dismiss()
                            // The ad and its trigger both come from the ready ad, and navigation
                            // waits until the controller calls the trailing lambda.
                            adManager.showInterruptive(requireActivity(), state.readyAd.ad, state.readyAd.trigger) {
                                navigator.navigateNext()
                            }
                        }
                        is CompletionAdState.Waiting, CompletionAdState.Done -> Unit
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        DogoTheme {
            val state by viewModel.state.collectAsStateWithLifecycle()
            // Only Waiting(true) shows the loader. Waiting(false), ShowAd, Continue and Done all
            // give false, so the screen stays empty.
            val spinnerVisible = (state as? CompletionAdState.Waiting)?.isSpinnerVisible ?: false

            if (spinnerVisible) {
                LoadingScreen()
            }
        }
    }
}
