/*
 * Shows a fixed list of Long values as rows and reports which value was tapped. onCreateViewHolder
 * inflates a row and its holder attaches the click listener once. onBindViewHolder writes the
 * value into the binding. A click reads the list at the holder's current adapter position and
 * passes that value to IntervalCallback.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.databinding.LongValueBinding

class IntervalAdapter(
    private val list: List<Long>,
    private val callback: IntervalCallback,
) : RecyclerView.Adapter<IntervalAdapter.IntervalViewHolder>() {
    interface IntervalCallback {
        fun onIntervalSelected(selection: Long)
    }

    inner class IntervalViewHolder(
        val binding: LongValueBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(::handleClick)
        }

        /**
         * The value is looked up when the click happens, so a recycled holder reports the row it
         * is bound to now.
         */
        private fun handleClick(v: View?) {
            val interval = list[bindingAdapterPosition]
            callback.onIntervalSelected(interval)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): IntervalViewHolder {
        val binding = LongValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntervalViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: IntervalViewHolder,
        position: Int,
    ) {
        holder.binding.setValue(list[position])
    }

    override fun getItemCount(): Int = list.size
}
