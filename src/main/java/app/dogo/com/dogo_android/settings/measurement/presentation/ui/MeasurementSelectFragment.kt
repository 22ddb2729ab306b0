/*
 * Shows a measurement unit selection screen in Compose, driven by the view model's state flow. The
 * screen renders a loading indicator, the selection content, or leaves the screen, depending on
 * which state arrives. Weight and distance choices go back to the view model, which is expected to
 * emit the updated state. Errors come through a separate flow that is collected only while the
 * fragment's view is at least started.
 */
package app.dogo.com.dogo_android.settings.measurement.presentation.ui

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.LoadingIndicator
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarTopBar
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementSelectViewModel
import base.ComposeFragment
import settings.measurement.ui.MeasurementSelectContent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.Strings
import state.MeasurementSelectUIState
import theme.dimens
import app.dogo.com.dogo_android.util.extensionfunction.showError

class MeasurementSelectFragment : ComposeFragment() {

    override val enabled = true
    /**
     * Resolved through Koin and tied to this fragment, so it survives recompositions and keeps one
     * state stream for the screen.
     */
    private val viewModel: MeasurementSelectViewModel by viewModel()

    @Composable
    override fun ScreenContent() {
        // The initial Loading value means the first frame shows the loader even before the flow
        // emits anything.
        val state by viewModel.state.collectAsState(
            initial = MeasurementSelectUIState.Loading
        )

        Scaffold(
            modifier = Modifier.background(color = DogoColors.background),
            topBar = {
                CalendarTopBar(
                    stringResource(Strings.measurement_select_title),
                    false,
                    onBackClicked = { activity?.onBackPressedDispatcher?.onBackPressed() }
                )
            }
        ) { paddingValues ->
            when (val curentState = state) {
                is MeasurementSelectUIState.Loading -> {
                    Box(
                        Modifier
                            .fillMaxSize()
                    ) {
                        // Drawn at the theme's loader size, slightly transparent at 0.85 alpha,
                        // and centered in the full-size box.
                        LoadingIndicator(
                            Modifier
                                .size(MaterialTheme.dimens.loaderSize)
                                .alpha(0.85f)
                                .align(Alignment.Center),
                            true
                        )
                    }
                }

                is MeasurementSelectUIState.Result -> {
                    // Each selection is forwarded to the view model, and the state it emits next
                    // recomposes this content.
                    MeasurementSelectContent(
                        paddingValues = paddingValues,
                        data = curentState.content,
                        onWeightOptionSelected = {
                            viewModel.selectWeightOption(it)
                        },
                        onDistanceOptionSelected = {
                            viewModel.selectDistanceOption(it)
                        }
                    )
                }

                is MeasurementSelectUIState.Unit -> {
                    // A Unit state ends the screen through the same back dispatcher the top bar's
                    // back button uses.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so errors are only shown while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errors.collect {
                        showError(it)
                    }
                }
            }
        }
    }
}
