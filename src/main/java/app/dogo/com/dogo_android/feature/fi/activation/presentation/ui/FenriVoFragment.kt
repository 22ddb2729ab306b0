/*
 * Hosts the collar gift's activation screen. Its view model is built from the screen key's view
 * source and entry, and its ui state feeds the Compose content. One-off actions from the view
 * model are handled on the view: Close acts like a back press, and OpenShopUrl opens the link
 * through the activity.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.feature.fi.activation.presentation.FenriVoViewModel
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.openLink
import base.BaseComposeFragment
import jalvozo.FiScreenAction
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The collar gift's activation screen: shows the gift's state; its button opens the partner's shop and claims the gift. */
class FenriVoFragment : BaseComposeFragment() {
    override val isFullScreen: Boolean = true
    private val screenKey: FenriVoScreen by ScreenKeyArgumentDelegate()
    /**
     * The screen key comes from the fragment's arguments through the delegate, and the view model
     * gets it only on its first access.
     */
    private val viewModel: FenriVoViewModel by viewModel {
        parametersOf(FenriVoViewModel.PropertyBundle(screenKey.viewSource, screenKey.entry))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when the view
            // returns, so no action is handled while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionFlow.collect { action ->
                    when (action) {
                        // Closing goes through the back dispatcher, so any registered back
                        // callbacks run just as they do for a real back press.
                        FiScreenAction.Close -> activity?.onBackPressedDispatcher?.onBackPressed()
                        is FiScreenAction.OpenShopUrl -> activity?.openLink(action.url)
                    }
                }
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        // Events from the content go to viewModel.onEvent.
        FenriVoScreenContent(viewModel.uiState.collectAsState().value, viewModel::onEvent)
    }
}
