/*
 * Builds the support screen from a config. It keeps one LiveChatViewModel per config, watches its
 * UI state and picks what to show from that state. Until the state reports it is configured, only
 * a setup banner appears. After that, a column stacks the header over either the open conversation
 * thread or the conversation list, and all of them share the same view model. A ripple indication
 * is provided to everything below, so clickable children use it.
 */
package app.dogo.support.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.dogo.support.DogoSupportConfig
import app.dogo.support.LiveChatViewModel

// Dogo support root: a header above either the active conversation or the conversation list.
@Composable
fun DogoSupportScreen(
    config: DogoSupportConfig,
    modifier: Modifier = Modifier,
    onClose: (() -> Unit)? = null,
) {
    // Keyed on config, so a different config builds a new view model instead of reusing one bound
    // to the old settings.
    val viewModel = remember(config) { LiveChatViewModel(config) }
    // Keyed on the same instance, so when config changes or the screen leaves composition, the
    // previous view model is disposed, and each one built above is released once.
    DisposableEffect(viewModel) {
        onDispose { viewModel.dispose() }
    }
    val state by viewModel.uiState.collectAsState()

    CompositionLocalProvider(LocalIndication provides ripple()) {
        if (!state.configured) {
            SetupBanner(modifier)
        } else {
            // Remembered only in the configured branch and handed to the thread, so the composer's
            // focus target survives recompositions.
            val messageInputFocusRequester = remember { FocusRequester() }
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(DogoSupportPalette.surfacePage),
            ) {
                ChatHeader(
                    state = state,
                    viewModel = viewModel,
                    showPersonaPicker = config.showPersonaPicker,
                    onBack = onClose,
                )
                // Weight 1f lets the thread or list take all height left under the header.
                if (state.activeConversation != null) {
                    ConversationThread(
                        state = state,
                        viewModel = viewModel,
                        composerFocus = messageInputFocusRequester,
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                    )
                } else {
                    ConversationList(
                        state = state,
                        viewModel = viewModel,
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                    )
                }
            }
        }
    }
}
