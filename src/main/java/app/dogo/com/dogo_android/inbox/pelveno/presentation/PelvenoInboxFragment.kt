/*
 * Shows the inbox list, rendered with Compose from the view model's state flow, and reacts to
 * one-off events and errors from the same view model. User actions in the content go to view model
 * methods. The view model answers through its event flow, which opens a message dialog or a URL,
 * or through its error flow, which shows an error message. Both flows are collected only while the
 * view is at least STARTED.
 */
package app.dogo.com.dogo_android.inbox.pelveno.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dogo.com.dogo_android.inbox.pelveno.presentation.ui.PelvenoInboxContent
import app.dogo.com.dogo_android.util.extensionfunction.openUrl
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.shared.inbox.InboxEvent
import app.dogo.shared.inbox.InboxState
import app.dogo.shared.inbox.PelvenoInboxMessage
import fragment.base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PelvenoInboxFragment : BaseFragment() {

    private val viewModel: PelvenoInboxViewModel by viewModel()
    private var topBarVisible: Boolean = false

    @Composable
    override fun renderContent() {
        val state: InboxState by viewModel.state.collectAsState()
        // Keying remember on viewModel keeps the same function references across recompositions
        // for as long as the view model is unchanged.
        val onMessageClicked = remember(viewModel) { viewModel::openMessage }
        val onLoadFirstPage = remember(viewModel) { viewModel::load }
        val onLoadNextPage = remember(viewModel) { viewModel::refresh }

        PelvenoInboxContent(
            state = state,
            onMessageClick = onMessageClicked,
            onRetryClick = onLoadFirstPage,
            onListEndReached = onLoadNextPage,
        )
    }

    override fun isCallbackEnabled(): Boolean = topBarVisible

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are relaunched
            // when it starts again, so events are not handled while it is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends until it is cancelled, so the two flows need separate
                // coroutines; collected one after the other, the error collector would never
                // start.
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is InboxEvent.MessageClicked -> showMessage(event.message)
                            is InboxEvent.LinkOpened -> activity?.openUrl(event.url)
                        }
                    }
                }
                launch {
                    viewModel.errors.collect { context?.showErrorMessage(it) }
                }
            }
        }
    }

    private fun showMessage(message: PelvenoInboxMessage) {
        // Avoid stacking a second dialog if one is already shown
        if (childFragmentManager.findFragmentByTag("pelveno_inbox_message") != null) return
        // The tag must match the one checked above for the duplicate guard to work.
        PelvenoInboxMessageDialogFragment.newInstance(message)
            .show(childFragmentManager, "pelveno_inbox_message")
    }
}
