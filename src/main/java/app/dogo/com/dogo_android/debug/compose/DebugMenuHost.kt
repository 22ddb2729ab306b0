/*
 * Shows the debug menu as one host that swaps between sections, keeping only the current section
 * as its own state. Navigation is one level deep. The root screen opens a section through
 * onNavigate, and both system back and the toolbar back return to ROOT. Each section reads its own
 * slice of DebugMenuState and its own group from DebugMenuActions, so the host itself holds no
 * menu data.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.debug.DebugMenuState
import sizes.dimensions

/**
 * Takes state fresh on every recomposition and passes each field straight through, so any change
 * in state shows up in the visible section without local copies.
 */
@Composable
internal fun DebugMenuHost(
    state: DebugMenuState,
    actions: DebugMenuActions,
    onExit: () -> Unit,
) {
    // rememberSaveable keeps the open section across configuration changes, because enum values
    // can be stored in a saved-state Bundle; a fresh host starts on ROOT.
    var screen by rememberSaveable { mutableStateOf(DebugMenuSection.ROOT) }

    // Intercept system back press while on a sub-screen.
    BackHandler(enabled = screen != DebugMenuSection.ROOT) {
        // No history stack is kept, so back from any section always lands on ROOT and never on a
        // previously opened section.
        screen = DebugMenuSection.ROOT
    }

    // Toolbar back differs from system back. On ROOT it calls onExit, while system back on ROOT is
    // not intercepted here. In the transitions, -it / 4 moves by a quarter of the width, so on a
    // 400 px wide body the parallax side travels 100 px while the other side moves the full 400
    // px.
    DebugScreenScaffold(
        title = screen.title,
        onBackClick = { if (screen == DebugMenuSection.ROOT) onExit() else screen = DebugMenuSection.ROOT },
        content = {
            AnimatedContent(
                targetState = screen,
                transitionSpec = {
                    if (targetState == DebugMenuSection.ROOT) {
                        // Entering root: shallow parallax in, current screen slides out to the right.
                        (slideInHorizontally { -it / 4 } + fadeIn())
                            .togetherWith(slideOutHorizontally { it } + fadeOut())
                    } else {
                        // Entering a sub-screen: slide in from the right, shallow parallax out.
                        (slideInHorizontally { it } + fadeIn())
                            .togetherWith(slideOutHorizontally { -it / 4 } + fadeOut())
                    }
                },
                label = "debugMenuScreenTransition",
            ) { current ->
                // The Feature Enabler screen gets the full body area without the scroll/padding
                // wrapper. Every other section keeps the standard wrapper.
                if (current == DebugMenuSection.FEATURE_ENABLER) {
                    // Nothing in this wrapper scrolls, so this screen has to fit its content into
                    // the bounded height on its own.
                    Column(modifier = Modifier.fillMaxSize()) {
                        DebugFeatureEnablerScreen(
                            initialSearchQuery = state.featureSearchQuery,
                            items = state.featureItems,
                            actions = actions.featureEnablerActions,
                        )
                    }
                } else {
                    // rememberScrollState runs inside the content lambda, so each section gets its
                    // own scroll position. The bottom padding leaves space below the last item of
                    // each scrolled section.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(bottom = MaterialTheme.dimensions.spacing3Xl),
                    ) {
                        // Covers every DebugMenuSection value, so a new section fails to compile
                        // until an arm is added here.
                        when (current) {
                            // onNavigate assigns any section directly, which makes this the only
                            // place that moves away from ROOT.
                            DebugMenuSection.ROOT ->
                                DebugRootScreen(
                                    testAdUnitIdEnabled = state.adsData.isTestAdUnitIdEnabled,
                                    debugOverridesSummary = state.debugOverridesSummary,
                                    deviceDataEntries = state.deviceDataEntries,
                                    actions = actions.rootActions,
                                    onNavigate = { screen = it },
                                )

                            DebugMenuSection.SUBSCRIPTIONS ->
                                DebugSubscriptionsScreen(
                                    data = state.subscriptionsData,
                                    actions = actions.subscriptionsActions,
                                )

                            // When premiumOverrideData is null, the section shows the scaffold
                            // title over an empty body until state provides the data.
                            DebugMenuSection.PREMIUM_OVERRIDE ->
                                state.premiumOverrideData?.let { po ->
                                    DebugPremiumOverrideScreen(
                                        data = po,
                                        actions = actions.premiumOverrideActions,
                                    )
                                }

                            DebugMenuSection.ADS ->
                                DebugAdsScreen(
                                    data = state.adsData,
                                    actions = actions.adsActions,
                                )

                            DebugMenuSection.AD_TRIGGERS ->
                                DebugAdTriggersScreen(
                                    data = state.adTriggersData,
                                    actions = actions.adTriggersActions,
                                )

                            // This section receives only actions and no state, as does
                            // TEMP_SCREENS below.
                            DebugMenuSection.TOOLS ->
                                DebugToolsScreen(
                                    actions = actions.toolsActions,
                                )

                            // The save is dropped unless both quality and resolution are non-null,
                            // so a partial selection saves nothing.
                            DebugMenuSection.IMAGE_UPLOADS ->
                                DebugImageUploadsScreen(
                                    data = state.imageQualityData,
                                    onSave = { quality, resolution ->
                                        if (quality != null && resolution != null) actions.onImageQualitySave(quality, resolution)
                                    },
                                )

                            // Handled by the branch above; this arm is unreachable but kept so
                            // the when stays exhaustive over DebugMenuSection.
                            DebugMenuSection.FEATURE_ENABLER -> Unit

                            DebugMenuSection.FI_COLLAR ->
                                DebugFiCollarScreen(
                                    data = state.fiCollarData,
                                    actions = actions.fiCollarActions,
                                )

                            DebugMenuSection.TEMP_SCREENS ->
                                DebugTempScreensScreen(
                                    actions = actions.tempScreenActions,
                                )

                            // Like most arms, this passes one slice of state with the matching
                            // actions group. A new section needs a DebugMenuSection value, an arm
                            // here and the state and actions fields it reads.
                            DebugMenuSection.BARKIBU ->
                                DebugBarkibuScreen(
                                    data = state.barkibuData,
                                    actions = actions.barkibuActions,
                                )
                        }
                    }
                }
            }
        },
    )
}
