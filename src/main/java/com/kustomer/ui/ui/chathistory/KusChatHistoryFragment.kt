/*
 * Shows the user's conversation history as a list, with an empty or offline placeholder, a
 * no-network view and a button that starts a new conversation. In onViewCreated the fragment
 * subscribes to the view model's LiveData, which decides what is visible. User actions call
 * fetchConversations(true) to reload and pass false when the list is scrolled to its end: swipe
 * refresh, retry, a reconnect event, or reaching the bottom of the list. On each resume, the
 * activity's intent extras go to the view model's openChat, and a conversation id it emits is
 * combined with the navigation arguments to navigate to the conversation screen. The view binding
 * and the adapter observer exist only between onCreateView/onViewCreated and onDestroyView.
 */
package com.kustomer.ui.ui.chathistory

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kustomer.core.models.KusChatAvailability
import com.kustomer.core.models.KusInitialMessage
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.KusUiServiceLocator
import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusAdapter
import com.kustomer.ui.databinding.KusFragmentChatHistoryBinding
import com.kustomer.ui.model.KusDescribeAttributes
import com.kustomer.ui.model.KusEventObserver
import com.kustomer.ui.model.KusUIConversation
import com.kustomer.ui.ui.customviews.KusOfflineBannerItem
import com.kustomer.ui.ui.customviews.KusOfflineBannerView
import com.kustomer.ui.utils.extensions.applyEdgeToEdge
import com.kustomer.ui.utils.extensions.hideKeyboard
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show

internal class KusChatHistoryFragment : Fragment() {

    private var _binding: KusFragmentChatHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Optional settings for a new conversation, used only when the view model emits an id to open.
     */
    private val safeArgs: KusChatHistoryFragmentArgs by navArgs()
    /**
     * Assigned in setupRecyclerView during onViewCreated and unregistered in onDestroyView, so
     * that order has to hold.
     */
    private lateinit var dataChangeObserver: RecyclerView.AdapterDataObserver

    /**
     * Every parameter defaults to null, so the new-conversation button calls this with no
     * arguments and a list row passes only the conversation id.
     */
    private fun openChat(
        conversationId: String? = null,
        assistantId: String? = null,
        defaultMessage: KusInitialMessage? = null,
        describeAttributes: KusDescribeAttributes? = null,
        title: String? = null
    ) {
        try {
            val action = KusChatHistoryFragmentDirections.actionOpenConversation(
                describeAttributes, conversationId, title, defaultMessage, assistantId
            )
            findNavController().navigate(
                action, navOptions {
                    // A second navigation to the same destination reuses the copy already on top
                    // of the back stack instead of stacking another one.
                    launchSingleTop = true
                }
            )
        } catch (e: Exception) {
            // Failures such as an action unknown from the current destination are logged and
            // dropped, so a stray tap cannot crash the screen.
            KusLog.kusLogInfo("Error while navigating to conversation", e)
        }
    }

    private fun setupAppBar() {

        // The nullable view-binding properties exist only in some layout variants, so the safe
        // calls skip them where they are absent.
        binding.min?.setOnClickListener { requireActivity().finish() }

        binding.appbarLayout.background = null

        viewModel.chatSettings.observe(viewLifecycleOwner) {
            // Settings are applied only once they have loaded. The avatar and greeting are set
            // only in portrait, while the title is set in any orientation where the view exists.
            it.dataOrNull?.let { settings ->
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    binding.motionToolbar?.teamAvatar?.setAvatarView(
                        settings.teamName,
                        settings.teamIconUrl
                    )
                    binding.motionToolbar?.greeting?.text = settings.greeting
                }
                binding.title?.text = settings.teamName
            }
        }
    }

    private fun setupRecyclerView(): KusAdapter {
        val itemDelegates = arrayOf(
            KusOfflineBannerView(),
            KusConversationItemView(object : KusConversationItemViewHolder.ConversationItemListener {
                override fun onClick(conversation: KusUIConversation) {
                    this@KusChatHistoryFragment.openChat(conversation.id)
                }
            }, viewLifecycleOwner)
        )
        // One adapter mixes offline-banner items and conversation rows, so its list is typed as
        // Any?.
        val kusConversationAdapter = KusAdapter.createInstance(*itemDelegates)
        binding.rvConversation.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )
        binding.rvConversation.adapter = kusConversationAdapter
        binding.rvConversation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging trigger: the list cannot scroll further down and scrolling has stopped.
                // Passing false sets this call apart from the refresh paths, which pass true.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.fetchConversations(false)
                }
            }
        })
        // Every kind of adapter change jumps the list back to position 0, except rows inserted
        // below the top, such as a page appended by paging.
        dataChangeObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                binding.rvConversation.scrollToPosition(0)
            }
        }
        // The observer is kept in a field so onDestroyView can detach it from this adapter.
        kusConversationAdapter.registerAdapterDataObserver(dataChangeObserver)
        return kusConversationAdapter
    }

    /**
     * The factory runs on first access and calls requireContext, so the view model must first be
     * touched while the fragment is attached.
     */
    private val viewModel: KusChatHistoryViewModel  by viewModels {
        val uiServiceLocator = KusUiServiceLocator
        KusChatHistoryViewModelFactory(
            uiServiceLocator.chatProvider(),
            uiServiceLocator.provideConversationRepository(),
            uiServiceLocator.provideNetworkLiveData(requireContext())
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KusFragmentChatHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe calls on _binding are used here because binding would throw once the view is partly
        // gone. The observer is detached before the binding is cleared.
        _binding?.rvConversation?.adapter?.unregisterAdapterDataObserver(dataChangeObserver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        binding.root.hideKeyboard()
        // This runs on every resume, so the same intent extras are passed again each time. Missing
        // values are sent as -1 and "-1".
        val bundle: Bundle? = requireActivity().intent.extras
        viewModel.openChat(
            bundle?.getInt("pushNotificationId") ?: -1,
            bundle?.getString("openConversationWithId") ?: "-1"
        )
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {

        super.onViewCreated(view, savedInstanceState)

        // The emitted id is paired with the new-conversation options from the navigation
        // arguments.
        viewModel.openConversationWithId.observe(viewLifecycleOwner, KusEventObserver {
            KusLog.kusLogDebug("Opening conversation with id $it")
            openChat(
                it,
                safeArgs.openNewConversationWithAssistantId,
                safeArgs.openNewConversationWithDefaultMessage,
                safeArgs.openNewConversationWithDescription,
                safeArgs.openNewConversationWithTitle
            )
        })

        setupAppBar()
        _binding?.root?.applyEdgeToEdge(R.color.kusColorHeader, false)
        val adapter = setupRecyclerView()
        viewModel.historyUiData.observe(viewLifecycleOwner) { uiData ->
            if (uiData.conversations != null && uiData.conversations.isNotEmpty() || uiData.showOfflineBanner != false) {
                binding.rvConversation.show()
                val list = uiData.conversations?.toMutableList<Any?>() ?: mutableListOf()
                if (uiData.showOfflineBanner == true) {
                    // The banner is inserted at index 0 so it is the top row. If it is new, the
                    // change starts at position 0, and the data observer scrolls to the top.
                    list.add(0, KusOfflineBannerItem())
                }
                adapter.submitList(list)
            } else {
                binding.rvConversation.remove()
            }
        }

        viewModel.emptyChatHistory.observe(viewLifecycleOwner) {
            // The Triple holds (show placeholder, remote image or null, offline).
            val showEmptyChatHistory = it.first
            val emptyImage = it.second
            val offline = it.third
            if (showEmptyChatHistory) {
                val defaultImage = if (offline) {
                    R.drawable.ic_kus_offline
                } else {
                    R.drawable.ic_kus_empty_chat_history
                }

                // Without a remote image the offline placeholder gets a larger, shifted layout
                val shouldShiftImage = emptyImage == null && defaultImage == R.drawable.ic_kus_offline

                val constraintSet = ConstraintSet()
                binding.emptyChatView.emptyChatViewConstraintLayout.let { parent ->
                    constraintSet.clone(parent)
                    val horizontalBias = if (shouldShiftImage) {
                        0.6f
                    } else {
                        0.4f
                    }
                    val dimensionRatio = if (shouldShiftImage) {
                        "1.5"
                    } else {
                        "1"
                    }
                    constraintSet.setHorizontalBias(R.id.offline_image, horizontalBias)
                    constraintSet.setDimensionRatio(R.id.offline_image, dimensionRatio)
                    constraintSet.applyTo(parent)
                }
                // While the remote image loads, or when it is null, the offline or empty-history
                // drawable chosen above is shown instead.
                Glide.with(requireContext())
                    .load(emptyImage)
                    .circleCrop()
                    .placeholder(defaultImage)
                    .into(binding.emptyChatView.offlineImage)
                binding.emptyChatView.title.text =
                    if (offline) getString(R.string.kus_offline_view_title) else getString(R.string.kus_no_conversations_yet)
                binding.emptyChatView.subTitle.text =
                    if (offline) getString(R.string.kus_offline_view_subtitle) else getString(R.string.kus_your_existing_conversations_will_be_here)
                binding.emptyChatView.root.show()
            } else {
                binding.emptyChatView.root.remove()
            }
        }

        viewModel.hideNewConversationButton.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnNewConversation.remove()
            } else {
                binding.btnNewConversation.show()
            }
        }

        viewModel.chatAvailability.observe(viewLifecycleOwner) {
            // Any availability other than KUS_ONLINE changes the button label to the
            // leave-a-message text.
            binding.btnNewConversation.text = if (it != KusChatAvailability.KUS_ONLINE) {
                getString(R.string.kus_leave_a_message)
            } else {
                getString(R.string.kus_new_conversation)
            }
        }

        viewModel.networkError.observe(viewLifecycleOwner) {
            if (it) {
                binding.noNetworkView.root.show()
            } else {
                binding.noNetworkView.root.remove()
            }
        }

        viewModel.tryReconnect.observe(viewLifecycleOwner, KusEventObserver {
            // The reconnect event forces a full reload only when it carries true.
            if (it) viewModel.fetchConversations(true)
        })

        binding.noNetworkView.retryConversation.setOnClickListener {
            viewModel.fetchConversations(true)
        }

        viewModel.swipeRefreshValue.observe(viewLifecycleOwner) {
            // The spinner follows the view model alone, so the refresh listener never clears it
            // itself.
            binding.conversationListSwipeRefresh.isRefreshing = it
        }
        binding.conversationListSwipeRefresh.setOnRefreshListener {
            KusLog.kusLogDebug("onRefresh called from KUS Conversation")
            viewModel.fetchConversations(true)
        }
        binding.btnNewConversation.setOnClickListener {
            openChat()
        }
        viewModel.greetingText.observe(viewLifecycleOwner) {
            // A blank value is ignored, so the greeting set from chat settings in setupAppBar
            // stays in place. The later non-blank write wins.
            if (!it.isNullOrBlank()) {
                binding.motionToolbar?.greeting?.text = it
            }
        }
        viewModel.waitingText.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                binding.motionToolbar?.waiting?.text = it
            }
        }
        viewModel.kustomerBranding.observe(viewLifecycleOwner) {
            if (it) {
                binding.dranebexWatermark.show()
            } else {
                binding.dranebexWatermark.remove()
            }
        }
        viewModel.networkConnected.observe(viewLifecycleOwner) {
            // Connectivity sets only whether the button is enabled and dims it to half opacity.
            // Its visibility is set separately by hideNewConversationButton.
            binding.btnNewConversation.isEnabled = it
            binding.btnNewConversation.alpha = if (it) {
                1f
            } else {
                .5f
            }
        }
    }
}
