/*
 * Shows one inbox message as a dialog whose Compose content forwards primary, secondary and
 * body-link taps to the parent fragment's shared view model, then dismisses; back only dismisses.
 * newInstance flattens the message into argument keys, and the lazy message property rebuilds it
 * from those same keys, so the two key sets must stay in step. createdAtMs is written only when
 * non-null, and the reader checks whether the key is present to restore null. The dialog theme is
 * set in onCreate, before the dialog is built.
 */
package app.dogo.com.dogo_android.inbox.pelveno.presentation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.inbox.pelveno.presentation.ui.PelvenoInboxMessageContent
import app.dogo.resources.R
import app.dogo.shared.inbox.InboxMessage
import fragment.base.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PelvenoInboxMessageDialogFragment : BaseDialogFragment() {
    // Scoped to the parent fragment's ViewModelStore.
    private val viewModel: PelvenoInboxViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Built on first use from the arguments set by newInstance; a bundle without an id makes that
     * first access throw.
     */
    private val message by lazy { requireArguments().toInboxMessage() }

    override fun isCallbackEnabled(): Boolean = false

    @Composable
    override fun renderContent() {
        PelvenoInboxMessageContent(
            message = message,
            onLinkClick = {
                viewModel.handlePrimaryAction(message)
                dismiss()
            },
            onSecondaryButtonClick = {
                viewModel.handleSecondaryAction(message)
                dismiss()
            },
            onBodyLinkClick = { url ->
                viewModel.openLink(url)
                dismiss()
            },
            onBackClick = ::dismiss
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
    }

    companion object {
        fun newInstance(message: InboxMessage): PelvenoInboxMessageDialogFragment {
            val fragment = PelvenoInboxMessageDialogFragment()
            val bundle = bundleOf(
                "id" to message.id,
                "title" to message.title,
                "body" to message.body,
                "image_url" to message.imageUrl,
                "link_url" to message.linkUrl,
                "is_unread" to message.isUnread,
                "button_text" to message.buttonText,
                "secondary_button_text" to message.secondaryButtonText,
                "secondary_button_url" to message.secondaryButtonUrl
            )
            val createdAtMs = message.createdAtMs
            if (createdAtMs != null) {
                bundle.putLong("created_at_ms", createdAtMs)
            }
            fragment.arguments = bundle
            return fragment
        }

        private fun Bundle.toInboxMessage(): InboxMessage {
            // The id is the only required field: without it, error() throws, while a missing title
            // or body becomes an empty string.
            val id = getString("id") ?: error("PelvenoInboxMessageDialogFragment opened without a message")
            val title = getString("title") ?: ""
            val body = getString("body") ?: ""
            val imageUrl = getString("image_url")
            val linkUrl = getString("link_url")
            // getLong returns 0 for an absent key, so the key is checked first to keep a missing
            // timestamp null.
            val createdAtMs = if (containsKey("created_at_ms")) getLong("created_at_ms") else null
            val isUnread = getBoolean("is_unread")
            val buttonText = getString("button_text")
            val secondaryButtonText = getString("secondary_button_text")
            val secondaryButtonUrl = getString("secondary_button_url")
            return InboxMessage(
                id,
                title,
                body,
                imageUrl,
                linkUrl,
                createdAtMs,
                isUnread,
                buttonText,
                secondaryButtonText,
                secondaryButtonUrl
            )
        }
    }
}
