/*
 * Lists Long time values in a RecyclerView, binding each into a LongValueBinding row, and reports
 * the value of a tapped row to the TimeSelectionListener given at construction.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.databinding.LongValueBinding

class MelnoVioTimesAdapter(private val items: List<Long>, private val callback: TimeSelectionListener) : RecyclerView.Adapter<MelnoVioTimesAdapter.TimeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val binding = LongValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        val item = items[position]
        holder.bind.setValue(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TimeViewHolder(val bind: LongValueBinding) : RecyclerView.ViewHolder(bind.getRoot()) {
        init {
            // Holders are reused for different rows, so the position is read when the click
            // happens instead of being captured here; the item found is the one the holder shows
            // at that moment.
            bind.getRoot().setOnClickListener { view ->
                val item = items[bindingAdapterPosition]
                callback.onSelected(item)
            }
        }
    }

    interface TimeSelectionListener {
        fun onSelected(selection: Long)
    }
}
