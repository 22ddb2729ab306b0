package app.dogo.com.dogo_android.feature.recap.presentation.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.LoadingOverlay
import app.dogo.com.dogo_android.feature.recap.presentation.RecapCampaignViewModel
import app.dogo.com.dogo_android.feature.recap.presentation.ui.components.CampaignContent
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogBuilder
import app.dogo.com.dogo_android.util.extensionfunction.closeActivity
import app.dogo.com.dogo_android.util.extensionfunction.launchIntent
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import base.ComposeScreenFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recap.RecapCampaignAction
import recap.RecapCampaignDialogState
import recap.RecapCampaignEvent
import recap.RecapCampaignState
import res.Drawables
import res.Strings
import theme.dimensions

class RecapCampaignFragment : ComposeScreenFragment() {
    override val isFullScreen = true
    private val viewModel by viewModel<RecapCampaignViewModel> {
        // The campaign is read from the fragment arguments when the view model is first created,
        // so the arguments must be set before that access.
        parametersOf(RecapCampaignViewModel.Arguments(getScreenArgument().campaign))
    }
    private val navigator: FragmentNavigator by ScreenNavigatorDelegate()

    @Composable
    override fun ScreenContent() {
        // Loading is shown until the first emission, and a null dialog state means no dialog.
        val state by viewModel.screenState.collectAsState(RecapCampaignState.Loading)
        val dialogState by viewModel.dialogState.collectAsState(null)

        when (val currentState = state) {
            RecapCampaignState.Loading -> {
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
            // An empty campaign leaves the screen at once.
            RecapCampaignState.Empty -> {
                navigateBack()
            }
            is RecapCampaignState.Content -> CampaignContent(state = currentState, onAction = { viewModel.onAction(it) })
        }

        dialogState?.let { dialog ->
            when (dialog) {
                RecapCampaignDialogState.Confirmation -> {
                    val dialogBuilder = DogoAlertDialogBuilder()
                    dialogBuilder.setTitle(Strings.recapDialogTitle)
                    dialogBuilder.setMessage(Strings.recapDialogMessage)
                    dialogBuilder.setImage(Drawables.recapDialogImage, 122)
                    dialogBuilder.setPositiveButton(Strings.recapDialogConfirm) {
                        viewModel.onAction(RecapCampaignAction.DialogConfirmed)
                    }
                    dialogBuilder.setNegativeButton(Strings.dialogDecline) {
                        viewModel.onAction(RecapCampaignAction.DialogDeclined)
                    }
                    dialogBuilder.setCloseButton(Drawables.closeIcon) {
                        viewModel.dismissDialog()
                    }
                    // The close icon and the dismiss listener both call dismissDialog, so every
                    // way of closing the dialog reaches the view model.
                    dialogBuilder.setOnDismissListener {
                        viewModel.dismissDialog()
                    }
                    dialogBuilder.show(requireActivity())
                }
            }
        }

        // System back presses go to the view model as BackPressed instead of being handled here
        // directly.
        BackHandler { viewModel.onAction(RecapCampaignAction.BackPressed) }
    }

    fun navigateBack() {
        navigator.goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Errors and events are collected only while the view is at least STARTED. Both
            // collectors are cancelled on stop and restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errors.collect { throwable ->
                        showError(throwable)
                    }
                }
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is RecapCampaignEvent.Share -> {
                                activity?.launchIntent(
                                    title = event.title,
                                    message = event.message
                                )
                            }
                            RecapCampaignEvent.Back -> navigateBack()
                            // Close goes back in the navigator and then also closes the hosting
                            // activity.
                            RecapCampaignEvent.Close -> {
                                navigateBack()
                                activity?.closeActivity()
                            }
                            // A null event has nothing to handle.
                            null -> Unit
                        }
                    }
                }
            }
        }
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
        // Throws if the arguments carry no RecapCampaignScreen under "SCREEN_KEY", because a
        // missing or wrongly typed value has already become null by this point.
        return screen!! as RecapCampaignScreen
    }
}
