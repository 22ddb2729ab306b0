/*
 * Shows trick cells through a ListAdapter, so each submitted list is diffed against the previous
 * one and only changed rows are rebound. Binding sets the item, the checked flag and a click
 * listener on each cell.
 */
package app.dogo.com.dogo_android.library.tricks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dogo.databinding.CellLibraryTrickItemBinding
import app.tricks.TrickItem

/**
 * Trick cells of the library, progress and favourites lists. A tap hands the trick to the listener;
 * with showLockIcon, a locked trick's cell is bound as checked, which marks its label.
 */
class TrickListAdapter(
    private val listener: TrickClickListener,
    private val showLockIcon: Boolean,
) : ListAdapter<TrickItem, TrickListAdapter.TrickViewHolder>(TrickDiff) {

    interface TrickClickListener {
        fun onTrickClicked(trick: TrickItem)
    }

    class TrickViewHolder(val binding: CellLibraryTrickItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * submitList diffs off the main thread, so the list passed in should not be mutated
     * afterwards.
     */
    fun setItems(items: List<TrickItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrickViewHolder =
        TrickViewHolder(CellLibraryTrickItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TrickViewHolder, position: Int) {
        val trick = getItem(position)
        holder.binding.setItem(trick)
        /**
         * The cell is checked only when showLockIcon and locked are both true; with showLockIcon
         * false, every cell is unchecked, locked or not.
         */
        holder.binding.setChecked(showLockIcon && trick.locked)
        holder.binding.root.setOnClickListener { listener.onTrickClicked(trick) }
        /**
         * Applies the bindings now, so a recycled cell does not show its previous trick for a
         * frame.
         */
        holder.binding.executePendingBindings()
    }

    private object TrickDiff : DiffUtil.ItemCallback<TrickItem>() {
        /**
         * Rows with the same contentId are treated as the same row and updated in place; equals
         * then decides whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: TrickItem, newItem: TrickItem) = oldItem.contentId == newItem.contentId

        override fun areContentsTheSame(oldItem: TrickItem, newItem: TrickItem) = oldItem == newItem
    }
}
