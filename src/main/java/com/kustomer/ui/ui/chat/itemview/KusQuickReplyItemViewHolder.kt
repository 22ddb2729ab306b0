/*
 * Renders one quick-reply entry in the chat list. bind first resets the recycled views, shows the
 * follow-up text and, if there is a user, the agent avatar, then picks a helper by template type.
 * Most helpers fill the chip group with one Chip per action or child, each sending taps to its own
 * listener callback. The LIST helper instead fills the actions RecyclerView through a fresh
 * adapter. bind must clear the chip group before a helper runs, because every helper only adds
 * chips.
 */
package com.kustomer.ui.ui.chat.itemview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.kustomer.core.models.chat.KusMessageTemplateType
import com.kustomer.ui.R
import com.kustomer.ui.adapters.KusAdapter
import com.kustomer.ui.databinding.KusItemQuickReplyBinding
import com.kustomer.ui.model.KusQuickReply
import com.kustomer.ui.model.QuickReplyClickListener
import com.kustomer.ui.utils.extensions.hide
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show

/**
 * The constructor is private, so holders are built only through from, which inflates the layout.
 */
internal class KusQuickReplyItemViewHolder private constructor(val binding: KusItemQuickReplyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): KusQuickReplyItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself; parent is
            // passed only for its layout params.
            val binding = KusItemQuickReplyBinding.inflate(layoutInflater, parent, false)
            return KusQuickReplyItemViewHolder(binding)
        }
    }

    /**
     * A child that has its own children gets a chevron close icon, and tapping the icon fires the
     * same mllChipSelected call as the chip body. With null children the chip group is still shown
     * but stays empty.
     */
    private fun showMLLQuickReply(data: KusQuickReply, clickListener: QuickReplyClickListener) {
        binding.chipGroup.show()
        data.children?.forEach { mllItem ->
            val chipView = Chip(itemView.context)
            chipView.text = mllItem.displayName
            chipView.setOnClickListener {
                clickListener.mllChipSelected(mllItem, data)
            }
            if (!mllItem.children.isNullOrEmpty()) {
                chipView.setCloseIconResource(R.drawable.ic_kus_chevron_right)
                chipView.isCloseIconVisible = true
                chipView.setOnCloseIconClickListener {
                    clickListener.mllChipSelected(mllItem, data)
                }
            }
            binding.chipGroup.addView(chipView)
        }
    }

    /**
     * Unlike the deflection and feedback helpers, this callback receives only the action and not
     * the whole quick reply.
     */
    private fun showQuickReply(data: KusQuickReply, clickListener: QuickReplyClickListener) {
        binding.chipGroup.show()
        data.actions?.forEach { action ->
            val chipView = Chip(itemView.context)
            chipView.text = action.displayText
            chipView.setOnClickListener {
                clickListener.chipSelected(action)
            }
            binding.chipGroup.addView(chipView)
        }
    }

    private fun showKbQuickReply(data: KusQuickReply, clickListener: QuickReplyClickListener) {
        binding.chipGroup.show()
        data.actions?.forEach { action ->
            val chipView = Chip(itemView.context)
            chipView.text = action.displayText
            chipView.setOnClickListener {
                clickListener.kbChipSelected(action, data)
            }
            binding.chipGroup.addView(chipView)
        }
    }

    private fun showKobjectActionQuickReply(data: KusQuickReply, clickListener: QuickReplyClickListener) {
        binding.rvActions.show()
        // A new adapter is made on every bind and replaces the one that bind already set to null.
        val adapter = KusAdapter.createInstance(
            KusKObjectActionItemView(clickListener)
        )
        binding.rvActions.adapter = adapter
        adapter.submitList(data.listActions)
    }

    private fun showAnswerFeedbackQuickReply(data: KusQuickReply, clickListener: QuickReplyClickListener) {
        binding.chipGroup.show()
        data.actions?.forEach { action ->
            val chipView = Chip(itemView.context)
            chipView.text = action.displayText
            chipView.setOnClickListener {
                clickListener.answerFeedbackChipSelected(action, data)
            }
            binding.chipGroup.addView(chipView)
        }
    }

    fun bind(data: KusQuickReply, clickListener: QuickReplyClickListener) {
        // Chips from a previously bound item are removed here; without this, a recycled holder
        // would show old chips next to new ones.
        binding.chipGroup.removeAllViews()
        binding.rvActions.adapter = null

        // All sections are hidden first, and each branch below shows only what it fills.
        binding.chipGroup.hide()
        binding.agentAvatar.remove()
        binding.tvMessage.remove()
        binding.rvActions.hide()
        // The avatar is shown only when there is follow-up text and a non-null user.
        if (!data.followupText.isNullOrEmpty()) {
            binding.tvMessage.text = data.followupText
            binding.tvMessage.show()
            data.user?.let { user ->
                binding.agentAvatar.show()
                binding.agentAvatar.setAvatarView(user.displayName, user.avatarUrl)
            }
        }
        // Any other template type leaves chips and actions hidden, so at most the follow-up text
        // appears.
        when (data.type) {
            KusMessageTemplateType.QUICK_REPLY -> {
                showQuickReply(data, clickListener)
            }
            KusMessageTemplateType.DEFLECTION -> {
                showKbQuickReply(data, clickListener)
            }
            KusMessageTemplateType.MLL -> {
                showMLLQuickReply(data, clickListener)
            }
            KusMessageTemplateType.LIST -> {
                showKobjectActionQuickReply(data, clickListener)
            }
            KusMessageTemplateType.ANSWER_BUTTON_FEEDBACK -> {
                showAnswerFeedbackQuickReply(data, clickListener)
            }
            else -> {
                //no-op
            }
        }
    }
}
