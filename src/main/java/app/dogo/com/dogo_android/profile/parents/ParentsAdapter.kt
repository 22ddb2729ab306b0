/*
 * Keeps its own copy of the parents list, which setItems rebuilds wholesale, and binds each entry
 * to a row layout. removeAt is the removal path: it updates the list and the view before telling
 * listItem.
 */
package app.dogo.com.dogo_android.profile.parents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.DogParentUIState
import app.dogo.databinding.DogParentBinding

/**
 * The dog's parents, one a row. A row swiped away is dropped from the list and reported to
 * [listItem] so the parent can be removed from the dog.
 */
class ParentsAdapter(
    private val listItem: ParentListItem,
) : RecyclerView.Adapter<ParentsAdapter.ParentViewHolder>() {

    interface ParentListItem {
        fun onParentRemoved(parent: DogParentUIState.DogParent)
    }

    private val items = mutableListOf<DogParentUIState.DogParent>()

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter until
     * it is set again.
     */
    fun setItems(parents: List<DogParentUIState.DogParent>) {
        items.clear()
        items.addAll(parents)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): DogParentUIState.DogParent = items[position]

    fun removeAt(position: Int) {
        // The row leaves the list before listItem hears of it; a position outside the list throws
        // IndexOutOfBoundsException.
        val parent = items.removeAt(position)
        notifyItemRemoved(position)
        listItem.onParentRemoved(parent)
    }

    class ParentViewHolder(val binding: DogParentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder =
        ParentViewHolder(DogParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.binding.setDogParent(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
