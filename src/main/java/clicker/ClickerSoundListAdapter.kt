/*
 * Shows sound labels as single-choice checked rows and reports the tapped row to a listener.
 * onBindViewHolder checks a row when its position equals selectedIndex. A row's click handler
 * moves selectedIndex, refreshes the old and new rows, and then passes the new position to the
 * listener. A click is ignored unless more than 300 ms have passed since the last accepted click,
 * and every row holder of the adapter shares that timestamp.
 */
package clicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.databinding.CheckedTextItemBinding

class ClickerSoundListAdapter(private val list: List<String>, val callback: SoundSelectionListener, initialSelection: Int) : RecyclerView.Adapter<ClickerSoundListAdapter.SoundViewHolder>() {

    private var lastClickTime: Long = 0
    /**
     * A negative initial selection, such as -1, becomes 0, so the first row starts checked.
     */
    private var selectedIndex: Int = initialSelection.coerceAtLeast(0)

    override fun getItemCount() = list.size
    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        holder.binding.setLabel(list[position])
        holder.binding.checkedTextView.isChecked = position == selectedIndex
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val binding = CheckedTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SoundViewHolder(binding)
    }

    inner class SoundViewHolder(val binding: CheckedTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // allow 300ms between clicks
            if (System.currentTimeMillis() > lastClickTime + 300) {
                lastClickTime = System.currentTimeMillis()
                val oldIndex = selectedIndex
                selectedIndex = bindingAdapterPosition
                // Both the previous and the new row are rebound, so after the refresh only the new
                // position shows as checked.
                notifyItemChanged(oldIndex, 0)
                notifyItemChanged(bindingAdapterPosition, 0)
                callback.onItemSelected(bindingAdapterPosition)
            }
        }
    }

    interface SoundSelectionListener {
        fun onItemSelected(index: Int)
    }
}
