/*
 * Shows one conversation in a RecyclerView and passes user input to KusChatViewModel. The view
 * model is built from the fragment arguments plus core and service-locator dependencies. Its
 * chatUiData feeds the list, which places local messages after server messages and scrolls to the
 * last row. Lifecycle callbacks drive the poller: it is registered in onStart, and onStop
 * unregisters it and marks the chat read. The view model's onDestroy runs only when the fragment
 * itself is being removed.
 */
package com.kustomer.ui.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.core.KustomerCore
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.core.models.kb.KusKbArticle
import com.kustomer.ui.KusUiServiceLocator
import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusAdapter
import com.kustomer.ui.adapters.KusItemView
import com.kustomer.ui.model.ChatMessageItemListener
import com.kustomer.ui.model.KusDescribeAttributes
import com.kustomer.ui.model.KusEventObserver
import com.kustomer.ui.model.KusUIChatMessage
import com.kustomer.ui.poller.KusChatPoller
import com.kustomer.ui.ui.chat.itemview.KbArticleClickListener
import com.kustomer.ui.ui.chat.itemview.KusKbArticleChatMessageItemView
import com.kustomer.ui.ui.chat.itemview.KusSelfChatMessageItemView
import com.kustomer.ui.ui.customviews.KusAvatarView

/**
 * One conversation (the chat history's "open conversation" destination): its messages, the
 * customer's pending ones, and the input. The arguments are the ones the history's directions
 * write; an id that is not a server conversation starts a new one.
 */
internal class KusChatFragment : Fragment() {

    /**
     * viewModels calls this factory only when its store holds no view model yet, so arguments are
     * read once; a configuration change reuses the existing instance.
     */
    private val viewModel: KusChatViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Missing arguments are read as an empty Bundle, so every lookup below gives null
                // and orEmpty turns an absent conversation id into an empty string.
                val args = arguments ?: Bundle()
                // requireContext is called here, so the view model must first be requested while
                // the fragment is attached, as onViewCreated does.
                KusChatViewModel(
                    safeArgsConversationId = args.getString("conversationId").orEmpty(),
                    assistantId = args.getString("assistantId"),
                    title = args.getString("conversationTitle"),
                    defaultMessage = BundleCompat.getParcelable(args, "defaultMessage", KusInitialMessage::class.java),
                    describeAttributes = BundleCompat.getSerializable(args, "describeAttributes", KusDescribeAttributes::class.java),
                    chatProvider = KustomerCore.instance.kusChatProvider(),
                    chatPoller = KusChatPoller(),
                    pollerConfigProvider = KustomerCore.instance.kusPollingConfigProvider(),
                    chatMessageRepository = KusUiServiceLocator.provideChatMessageRepository(),
                    kbRepository = KusUiServiceLocator.provideKbRepository(),
                    networkMonitor = KusUiServiceLocator.provideNetworkLiveData(requireContext()),
                    savedStateHandle = createSavedStateHandle(),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.kus_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rv_chat)
        val input = view.findViewById<EditText>(R.id.et_message)
        val send = view.findViewById<Button>(R.id.btn_send)
        // Each item view handles one model class. Retry taps on the customer's bubbles and article
        // taps both go back to the view model.
        val adapter = KusAdapter.createInstance(
            KusSelfChatMessageItemView(object : ChatMessageItemListener {
                override fun onRetryClicked(message: KusUIChatMessage.SelfChatMessage) = viewModel.retryMessage(message)
            }),
            OtherChatMessageItemView(),
            KusKbArticleChatMessageItemView(KbArticleClickListener { article: KusKbArticle -> viewModel.visitKbArticle(article) }),
        )
        // stackFromEnd keeps a short conversation at the bottom of the screen, next to the input.
        list.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        list.adapter = adapter

        // Server messages come first and pending local ones after, so unsent bubbles always end
        // the list.
        viewModel.chatUiData.observe(viewLifecycleOwner) { data ->
            val rows = data.chatMessages.orEmpty() + data.localMessages.orEmpty()
            // The scroll runs in the commit callback, after the diff is applied, so the last index
            // exists; for example, 3 server plus 2 local rows scroll to position 4. An empty list
            // is skipped because position -1 is invalid.
            adapter.submitList(rows) { if (rows.isNotEmpty()) list.scrollToPosition(rows.size - 1) }
        }
        viewModel.sendButtonDisabled.observe(viewLifecycleOwner) { send.isEnabled = !it }
        viewModel.showOfflineErrorToast.observe(viewLifecycleOwner, KusEventObserver { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() })
        // A null Editable is reported as an empty string, so the view model always gets text.
        input.doAfterTextChanged { viewModel.textChanged(it?.toString().orEmpty()) }
        // sendClicked runs before the field is cleared. Clearing then fires doAfterTextChanged,
        // which reports an empty string to the view model.
        send.setOnClickListener {
            viewModel.sendClicked()
            input.text = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Polling runs only while the fragment is started; onStop reverses this.
        viewModel.registerPoller()
    }

    override fun onStop() {
        viewModel.unregisterPoller()
        // Marking read on every stop means leaving the screen or backgrounding the app both record
        // what was seen.
        viewModel.markRead(fragmentDestroyedOrPaused = true)
        super.onStop()
    }

    override fun onDestroy() {
        // isRemoving is false when the fragment is destroyed only because its activity is
        // recreated, so cleanup waits until the fragment leaves for good.
        if (isRemoving) viewModel.onDestroy()
        super.onDestroy()
    }

    /** An agent's or assistant's bubble: the sender's avatar and the text. */
    private class OtherChatMessageItemView :
        KusItemView<KusUIChatMessage.OtherChatMessage, OtherChatMessageViewHolder>(KusUIChatMessage.OtherChatMessage::class.java) {
        /**
         * The layout id doubles as the adapter's view type for this row.
         */
        override val feedItemType: Int get() = R.layout.kus_item_other_chat_message

        override fun createViewHolder(parent: ViewGroup) = OtherChatMessageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kus_item_other_chat_message, parent, false),
        )

        override fun bindViewHolder(model: KusUIChatMessage.OtherChatMessage, viewHolder: OtherChatMessageViewHolder) {
            // With no user, the name becomes empty, so no initials are shown and any pending
            // avatar load is cleared.
            viewHolder.avatar.setAvatarView(model.user?.displayName, model.user?.avatarUrl)
            // Text falls back to the attachment's name, then to an empty string when neither
            // exists.
            viewHolder.message.text = model.message ?: model.attachment?.name.orEmpty()
        }

        /**
         * Rows are matched by message id and redrawn when equals reports a change.
         */
        override fun areItemsTheSame(oldItem: KusUIChatMessage.OtherChatMessage, newItem: KusUIChatMessage.OtherChatMessage) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: KusUIChatMessage.OtherChatMessage, newItem: KusUIChatMessage.OtherChatMessage) = oldItem == newItem
    }

    /**
     * Both views are looked up once per holder, not on every bind.
     */
    private class OtherChatMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: KusAvatarView = itemView.findViewById(R.id.agent_avatar)
        val message: TextView = itemView.findViewById(R.id.tv_message)
    }
}
