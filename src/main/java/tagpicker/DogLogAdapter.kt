/*
 * Shows a fixed list of schedule events in a RecyclerView, one data-bound item per event. Each
 * holder reports a tap on its row to an optional listener with the event at that row.
 */
package tagpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent
import app.dogo.databinding.ScheduleItemBinding

class DogLogAdapter(
    private val tags: List<ScheduleEvent>,
    private val callback: ClickListener?
) : RecyclerView.Adapter<DogLogAdapter.ViewHolder>() {
    interface ClickListener {
        fun onDogLogClicked(dogLog: ScheduleEvent)
    }

    /**
     * The holder is inner so it can reach the adapter's tags list and callback when a click
     * happens.
     */
    inner class ViewHolder(val binding: ScheduleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so a
                // recycled holder reports its current item. A null callback makes taps do nothing.
                this@DogLogAdapter.callback?.onDogLogClicked(tags[this.bindingAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(ScheduleItemBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setEvent(tags[position])
    }

    override fun getItemCount(): Int {
        // The list is never changed here, so the count stays fixed for the adapter's lifetime.
        return tags.size
    }
}
