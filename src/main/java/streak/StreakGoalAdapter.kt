/*
 * Shows each goal of a fixed list as a card in a RecyclerView and styles at most one card as
 * selected. The adapter stores the selected index. A tap on a card's ViewHolder updates that
 * index, asks RecyclerView to rebind the old and new rows, and then reports the chosen goal to the
 * optional listener. Rebinding runs onBindViewHolder, which compares the row's position with the
 * stored index to choose the selected or plain styling.
 */
package streak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.enums.TrialDuration
import app.dogo.databinding.TrialStatusCardBinding
import app.dogo.resources.ColorRes

class StreakGoalAdapter(
    private val list: List<TrialDuration>,
    private val callback: OnGoalSelectedListener?
) :
    RecyclerView.Adapter<StreakGoalAdapter.ViewHolder>() {

    /**
     * -1 means no card is selected yet, so every row binds with the plain style until the first
     * tap.
     */
    private var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TrialStatusCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goal = list[position]

        holder.binding.setStatus(goal)

        // Both branches set the same card colour, text colours, stroke and icon visibility,
        // because a recycled holder keeps whatever its last bind gave it.
        if (position == selectedPosition) {
            holder.binding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.card.context,
                    ColorRes.colorPrimary
                )
            )
            holder.binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.subtitleText.context,
                    ColorRes.white
                )
            )
            holder.binding.titleText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.titleText.context,
                    ColorRes.white
                )
            )
            holder.binding.card.strokeColor =
                ContextCompat.getColor(holder.binding.card.context, ColorRes.colorPrimary)

            holder.binding.iconImage.visibility = View.GONE
            holder.binding.badgeImage.visibility = View.VISIBLE

        } else {
            holder.binding.card.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.card.context,
                    ColorRes.white
                )
            )
            holder.binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.subtitleText.context,
                    ColorRes.textSecondary
                )
            )
            holder.binding.titleText.setTextColor(
                ContextCompat.getColor(
                    holder.binding.titleText.context,
                    ColorRes.textPrimary
                )
            )
            holder.binding.card.strokeColor =
                ContextCompat.getColor(holder.binding.card.context, ColorRes.borderColor)

            holder.binding.iconImage.visibility = View.VISIBLE
            holder.binding.badgeImage.visibility = View.GONE
        }
        holder.binding.executePendingBindings()
    }

    inner class ViewHolder(val binding: TrialStatusCardBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        /**
         * A tap on the already selected card redraws it twice and keeps it selected, so there is
         * no deselect. The payload 0 is not read here, and RecyclerView's default payload overload
         * falls back to this adapter's full bind.
         */
        private fun onItemClick(v: View) {
            val goal = list[bindingAdapterPosition]
            val previous = selectedPosition
            selectedPosition = bindingAdapterPosition
            notifyItemChanged(previous, 0)
            notifyItemChanged(bindingAdapterPosition, 0)
            callback?.onGoalSelected(goal)
        }
    }

    interface OnGoalSelectedListener {

        fun onGoalSelected(streakGoal: TrialDuration)

    }

}
