/*
 * Renders one satisfaction survey row: text fields, a strip of up to five rating icons, an
 * optional follow-up button, the agent avatar and a timestamp. bind is the single entry point. It
 * fills the text, decides whether the survey is locked and sets up the follow-up button. It then
 * lays out and paints the icons through setRatingsView and getRatingDrawable, and wires or clears
 * their click handlers. Locking is judged against the current clock, so rebinding the same model
 * later can give a different result. Instances come only from from, which inflates the form layout
 * without attaching it to the parent.
 */
package com.kustomer.ui.ui.chat.itemview

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.core.models.chat.KusSatisfactionScaleType
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.databinding.KusItemChatSatisfactionFormBinding
import com.kustomer.ui.model.KusUIChatSatisfaction
import com.kustomer.ui.model.SatisfactionRatingItemListener
import com.kustomer.ui.utils.extensions.asMessageTimestampText
import com.kustomer.ui.utils.extensions.hide
import com.kustomer.ui.utils.extensions.remove
import com.kustomer.ui.utils.extensions.show
import com.kustomer.ui.utils.helpers.KusFileUtil
import java.util.Date

internal class KusChatSatisfactionItemViewHolder private constructor(
    val binding: KusItemChatSatisfactionFormBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Builds a drawable name from the scale type, the icon position and whether that position
     * equals the current rating, then looks it up by name at runtime. For example, type THUMB at
     * position 5 gives ic_kus_thumb_5_color when the rating is 5 and ic_kus_thumb_5_grey when it
     * is 2. Any type other than NUMBER or THUMB uses the emoji set.
     */
    private fun getRatingDrawable(
        ratingType: KusSatisfactionScaleType,
        scale: Int,
        rating: Int
    ): Drawable? {
        val baseType = when (ratingType) {
            KusSatisfactionScaleType.NUMBER -> "number"
            KusSatisfactionScaleType.THUMB -> "thumb"
            else -> "emoji"
        }
        val drawablePostfix = if (scale == rating) "color" else "grey"
        val drawableName = "@drawable/ic_kus_${baseType}_${scale}_$drawablePostfix"

        val drawableId = itemView.resources.getIdentifier(
            drawableName,
            "drawable",
            KusFileUtil.context.packageName
        )

        // getIdentifier returns 0 when no resource has that name, so a missing icon yields null
        // and leaves that ImageView empty.
        return if (drawableId == 0) null else {
            ContextCompat.getDrawable(
                KusFileUtil.context,
                drawableId
            )
        }
    }

    private fun setRatingsClickListener(
        clickListener: SatisfactionRatingItemListener,
        data: KusUIChatSatisfaction
    ) {
        binding.ratingLayout.ivRating1.setOnClickListener { clickListener.onRatingClicked(1, data) }
        binding.ratingLayout.ivRating2.setOnClickListener { clickListener.onRatingClicked(2, data) }
        binding.ratingLayout.ivRating3.setOnClickListener { clickListener.onRatingClicked(3, data) }
        binding.ratingLayout.ivRating4.setOnClickListener { clickListener.onRatingClicked(4, data) }
        binding.ratingLayout.ivRating5.setOnClickListener { clickListener.onRatingClicked(5, data) }
    }

    private fun setRatingsView(data: KusUIChatSatisfaction) {
        // With no scale the form assumes five options. Icons 1 and 5 stay visible in every case,
        // icon 3 appears from three options, and icons 2 and 4 only above four. Two options
        // therefore show 1 and 5, three show 1, 3 and 5, and five show all of them.
        val scale = data.scale?.options ?: 5
        binding.ratingLayout.ivRating3.visibility = if (scale > 2) View.VISIBLE else View.GONE
        binding.ratingLayout.ivRating2.visibility = if (scale > 4) View.VISIBLE else View.GONE
        binding.ratingLayout.ivRating4.visibility = if (scale > 4) View.VISIBLE else View.GONE

        val ratingType = data.scale?.type ?: KusSatisfactionScaleType.EMOJI
        // A null rating becomes 0, which matches no position, so every icon is drawn grey.
        val rating = data.rating ?: 0
        binding.ratingLayout.ivRating1.setImageDrawable(getRatingDrawable(ratingType, 1, rating))
        binding.ratingLayout.ivRating2.setImageDrawable(getRatingDrawable(ratingType, 2, rating))
        binding.ratingLayout.ivRating3.setImageDrawable(getRatingDrawable(ratingType, 3, rating))
        binding.ratingLayout.ivRating4.setImageDrawable(getRatingDrawable(ratingType, 4, rating))
        binding.ratingLayout.ivRating5.setImageDrawable(getRatingDrawable(ratingType, 5, rating))
    }

    fun bind(
        data: KusUIChatSatisfaction,
        clickListener: SatisfactionRatingItemListener
    ) {
        binding.tvIntroduction.text = data.introduction
        binding.tvRatingPrompt.text = data.ratingPrompt
        binding.tvHighLabel.text = data.scale?.labelHigh
        binding.tvLowLabel.text = data.scale?.labelLow

        val lockedAt = data.lockedAt
        // The survey counts as locked only when lockedAt is a positive time already in the past. A
        // null, zero or future value leaves it open.
        val isLocked = lockedAt != null && lockedAt > 0 && lockedAt < Date().time

        // The follow-up button appears only once a rating above zero exists. A locked survey
        // labels it for viewing feedback, an open one for changing it, and the lock state is
        // passed on with the click.
        if (data.hasFollowupQuestion && (data.rating ?: 0) > 0) {
            val btnLabel = if (isLocked) {
                KusFileUtil.context.getString(ResourceIds.string.kus_view_feedback)
            } else {
                KusFileUtil.context.getString(ResourceIds.string.kus_change_feedback)
            }
            binding.btnChangeFeedback.text = btnLabel
            binding.divider.show()
            binding.btnChangeFeedback.show()
            binding.btnChangeFeedback.setOnClickListener {
                clickListener.changeFeedbackClicked(data, isLocked)
            }
        } else {
            binding.btnChangeFeedback.remove()
            binding.divider.remove()
        }

        setRatingsView(data)
        // Listeners are cleared explicitly because a recycled holder would otherwise keep the
        // previous row's handlers, and a locked survey would still accept ratings.
        if (isLocked == false) setRatingsClickListener(clickListener, data) else {
            binding.ratingLayout.ivRating1.setOnClickListener(null)
            binding.ratingLayout.ivRating2.setOnClickListener(null)
            binding.ratingLayout.ivRating3.setOnClickListener(null)
            binding.ratingLayout.ivRating4.setOnClickListener(null)
            binding.ratingLayout.ivRating5.setOnClickListener(null)
        }

        if (data.user == null) {
            binding.agentAvatar.hide()
        } else {
            binding.agentAvatar.show()
            binding.agentAvatar.setAvatarView(data.user.displayName, data.user.avatarUrl)
        }

        if (data.createdAt == null) {
            binding.tvTimestamp.remove()
        } else {
            binding.tvTimestamp.show()
            binding.tvTimestamp.text = data.createdAt.asMessageTimestampText(itemView.context)
        }
    }

    companion object {
        fun from(parent: ViewGroup): KusChatSatisfactionItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemChatSatisfactionFormBinding.inflate(inflater, parent, false)
            return KusChatSatisfactionItemViewHolder(binding)
        }
    }
}
