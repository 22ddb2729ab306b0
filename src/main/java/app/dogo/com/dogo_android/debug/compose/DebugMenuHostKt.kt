/*
 * Shows the debug menu as one composable that switches between sub-screens, tracked by a saved
 * DebugScreen value that starts at ROOT. Only the root screen moves forward, through its
 * onNavigate callback. The system back gesture and the scaffold's back button both return to ROOT,
 * and pressing back while at ROOT calls onExit. Each screen gets its own slice of DebugMenuState
 * and the matching group from DebugMenuActions, and every screen change slides horizontally.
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
import theme.dimensions

@Composable
fun DebugMenuHost(
    state: DebugMenuState,
    actions: DebugMenuActions,
    onExit: () -> Unit,
) {
    // rememberSaveable keeps the open screen across configuration changes, so a rotation does not
    // send the user back to ROOT.
    var currentScreen by rememberSaveable { mutableStateOf(DebugScreen.ROOT) }

    // The handler is disabled at ROOT, so a system back press there is not caught here and goes to
    // whatever handler sits below.
    BackHandler(enabled = currentScreen != DebugScreen.ROOT) {
        currentScreen = DebugScreen.ROOT
    }

    DebugMenuScaffold(
        title = currentScreen.title,
        onBackPressed = {
            if (currentScreen == DebugScreen.ROOT) {
                // Back from the root leaves the menu completely, instead of changing screens.
                onExit()
            } else {
                currentScreen = DebugScreen.ROOT
            }
        },
        content = {
            AnimatedContent(
                targetState = currentScreen,
                label = "debugMenuScreenTransition",
                transitionSpec = {
                    // Going back to the root slides in from the left; other screens slide in from the right.
                    if (targetState == DebugScreen.ROOT) {
                        // The lambdas take the full width and return the start or end offset. At a
                        // width of 1080 px, the root enters from -270 px (a quarter width to the
                        // left) while the old screen slides out to +1080 px.
                        slideInHorizontally { -it / 4 } + fadeIn() togetherWith
                            slideOutHorizontally { it } + fadeOut()
                    } else {
                        // This mirrors the root case: the new screen enters from a full width on
                        // the right, and the screen underneath moves a quarter width to the left.
                        slideInHorizontally { it } + fadeIn() togetherWith
                            slideOutHorizontally { -it / 4 } + fadeOut()
                    }
                },
            ) { screen ->
                if (screen == DebugScreen.FEATURE_ENABLER) {
                    // This screen gets a fixed, non-scrolling column with no bottom padding,
                    // unlike every other screen.
                    Column(modifier = Modifier.fillMaxSize()) {
                        FeatureEnablerScreen(
                            features = state.features,
                            enabledFeatures = state.enabledFeatures,
                            actions = actions.featureEnabler,
                        )
                    }
                } else {
                    // The scroll state is remembered inside this screen's animated content, so
                    // scrolling restarts at the top each time a screen is opened again.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(bottom = MaterialTheme.dimensions.bottomPadding),
                    ) {
                        // This when covers every DebugScreen value. A new enum value needs a
                        // branch here, even if it is empty like FEATURE_ENABLER.
                        when (screen) {
                            DebugScreen.ROOT -> {
                                // onNavigate writes currentScreen directly, so the root screen
                                // decides which sub-screen opens next.
                                DebugMenuRootScreen(
                                    adsEnabled = state.ads.isEnabled,
                                    infoText = state.infoText,
                                    sections = state.sections,
                                    actions = actions.root,
                                    onNavigate = { currentScreen = it },
                                )
                            }
                            DebugScreen.SUBSCRIPTIONS -> DebugSubscriptionScreen(
                                state = state.subscriptions,
                                actions = actions.subscriptions,
                            )
                            // When premiumOverride is null, this branch draws nothing. The screen
                            // is then an empty scrolling column that still shows its title.
                            DebugScreen.PREMIUM_OVERRIDE -> state.premiumOverride?.let { premium ->
                                DebugPremiumOverrideScreen(
                                    state = premium,
                                    actions = actions.premiumOverride,
                                )
                            }
                            DebugScreen.ADS -> DebugAdsScreen(
                                state = state.ads,
                                actions = actions.ads,
                            )
                            DebugScreen.AD_TRIGGERS -> DebugAdTriggersScreen(
                                state = state.adTriggers,
                                actions = actions.adTriggers,
                            )
                            // The tools screen takes only its actions and no state slice.
                            DebugScreen.TOOLS -> DebugToolsScreen(
                                options = actions.tools,
                            )
                            DebugScreen.IMAGE_UPLOADS -> DebugImageUploadsScreen(
                                state = state.imageUploads,
                                actions = actions.imageUploads,
                            )
                            // Shown outside the scrolling column above.
                            DebugScreen.FEATURE_ENABLER -> {}
                            DebugScreen.FI_COLLAR -> DebugFiCollarScreen(
                                state = state.fiCollar,
                                actions = actions.fiCollar,
                            )
                            DebugScreen.TEMP_SCREENS -> DebugTempScreensScreen(
                                actions = actions.tempScreens,
                            )
                            DebugScreen.BARKIBU -> DebugBarkibuScreen(
                                state = state.barkibu,
                                actions = actions.barkibu,
                            )
                        }
                    }
                }
            }
        },
    )
}
