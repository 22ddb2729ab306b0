/*
 * Binds a fixed list of schedule events to rows, one event per row, and forwards a tap on any row
 * to the optional listener with that row's event; a null listener makes taps do nothing.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import bindings.CellDogLogSelectionBinding

class EventListAdapter(
    private val list: List<ScheduleItems.ScheduleEvent>,
    private val callbacks: Listener?) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = list[position]
        holder.binding.setItem(event)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CellDogLogSelectionBinding.inflate(inflater, parent, false)
        return EventViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    inner class EventViewHolder(val binding: CellDogLogSelectionBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        init {
            // Set once when the holder is created rather than on each bind, so the clicked event
            // is looked up from the holder's current position at tap time.
            binding.getRoot().setOnClickListener(View.OnClickListener { view -> onItemClick(view) })
        }

        private fun onItemClick(view: View) {
            callbacks?.onEntryClicked(list[bindingAdapterPosition])
        }
    }

    interface Listener {
        fun onEntryClicked(dogLog: ScheduleItems.ScheduleEvent)
    }
}
