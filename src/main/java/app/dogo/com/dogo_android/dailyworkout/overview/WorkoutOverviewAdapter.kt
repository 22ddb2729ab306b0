/*
 * Shows the tricks of today's workout as a RecyclerView list, one data-bound card per TrickItem.
 * ListAdapter compares each new list against the old one through DIFF, so only the cards that
 * changed are rebound.
 */
package app.dogo.com.dogo_android.dailyworkout.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dogo.databinding.CellWorkoutTrickBinding
import app.resources.LayoutIds
import app.tricks.TrickItem

/**
 * The tricks of today's workout, one cell_workout_trick card each.
 */
class WorkoutOverviewAdapter : ListAdapter<TrickItem, WorkoutOverviewAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: CellWorkoutTrickBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
         */
        val binding = DataBindingUtil.inflate<CellWorkoutTrickBinding>(
            LayoutInflater.from(parent.context), LayoutIds.cell_workout_trick, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // executePendingBindings applies the new item at once, so the card is measured and drawn
        // with its own trick rather than the previous one.
        holder.binding.setItem(getItem(position))
        holder.binding.executePendingBindings()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TrickItem>() {
            // Two items are the same trick when their contentId matches, even if other fields
            // differ.
            override fun areItemsTheSame(oldItem: TrickItem, newItem: TrickItem) = oldItem.contentId == newItem.contentId

            // Uses TrickItem's equals; a false result rebinds the card in place.
            override fun areContentsTheSame(oldItem: TrickItem, newItem: TrickItem) = oldItem == newItem
        }
    }
}
