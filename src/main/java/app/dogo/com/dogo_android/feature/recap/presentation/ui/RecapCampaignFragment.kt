/*
 * Shows a full-screen Compose recap campaign screen, building its view model from a
 * RecapCampaignScreen read out of the fragment arguments. The view model's state flow picks what
 * is drawn: a loading overlay, the campaign content, or a return to the previous screen when the
 * state is Empty. User actions and system back presses go to the view model as events. Its errors
 * and one-off share effects are collected only while the view is at least STARTED, and are turned
 * into error messages, the system share sheet or back navigation.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.LoadingOverlay
import app.dogo.com.dogo_android.feature.recap.presentation.RecapCampaignViewModel
import app.dogo.com.dogo_android.feature.recap.presentation.ui.components.RecapCampaignContent
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.ComposeScreenFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recap.share.RecapShareEvent
import recap.share.RecapShareState
import recap.share.ShareEffect
import theme.dimensions

class RecapCampaignFragment : ComposeScreenFragment() {
    override val isFullScreen = true
    /**
     * The view model is created lazily, and its factory reads the screen argument, so the
     * arguments must hold a RecapCampaignScreen by first access or getScreenArgument throws.
     */
    private val viewModel by viewModel<RecapCampaignViewModel> {
        parametersOf(RecapCampaignViewModel.PropertyBundle(getScreenArgument().campaign))
    }
    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()

    @Composable
    override fun ScreenContent() {
        // Loading is shown until the first emission.
        val state by viewModel.uiStateFlow.collectAsState(RecapShareState.Loading)
        val snackbarHostState = remember { SnackbarHostState() }

        when (val currentState = state) {
            RecapShareState.Loading -> {
                Box(modifier = Modifier.fillMaxWidth()) {
                    LoadingOverlay(
                        Modifier
                            .size(MaterialTheme.dimensions.loadingIndicatorSize)
                            .alpha(0.85f)
                            .align(Alignment.Center),
                        true
                    )
                }
            }
            // An Empty state draws nothing and leaves the screen instead.
            RecapShareState.Empty -> {
                navigateBack()
            }
            is RecapShareState.Result -> RecapCampaignContent(
                uiState = currentState,
                onEvent = { viewModel.onEvent(it) },
                getViewGroup = { view as? ViewGroup },
                snackbarHostState = snackbarHostState,
            )
        }

        // System back presses go to the view model as Closed instead of being handled here
        // directly.
        BackHandler { viewModel.onEvent(RecapShareEvent.Closed) }
    }

    fun navigateBack() {
        navigator.goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view falls below STARTED and are relaunched
            // when it returns, so no error or effect is handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends, and one
                // collector would otherwise block the other.
                launch {
                    viewModel.errorFlow.collect { throwable ->
                        showError(throwable)
                    }
                }
                launch {
                    viewModel.commandFlow.collect { effect ->
                        when (effect) {
                            is ShareEffect.ShowShareIntent -> shareImages(effect.images, effect.shareText)
                            ShareEffect.Dismiss -> navigateBack()
                            // The pages are shown again as they are; nothing to do here.
                            ShareEffect.Cancel -> Unit
                        }
                    }
                }
            }
        }
    }

    /** Opens the system share sheet with the saved page images and the sharable text. */
    private fun shareImages(images: List<Uri>, shareText: String) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images))
            putExtra(Intent.EXTRA_TEXT, shareText)
            // The read grant lets the receiving app open the content URIs in EXTRA_STREAM.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null title makes the chooser use the system's default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun getScreenArgument(): RecapCampaignScreen {
        val screen: AppScreen? = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SCREEN_KEY", RecapCampaignScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("SCREEN_KEY") as? RecapCampaignScreen
            }
        }
        // Throws NullPointerException when the arguments are absent, lack SCREEN_KEY or hold
        // another type.
        return screen!! as RecapCampaignScreen
    }
}
