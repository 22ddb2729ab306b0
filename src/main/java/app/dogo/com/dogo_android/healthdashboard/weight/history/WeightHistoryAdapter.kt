package app.dogo.com.dogo_android.healthdashboard.weight.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import weight.WeightUnit
import app.dogo.com.dogo_android.repository.domain.WeightEvent
import app.dogo.databinding.WeightEventBinding
import adapters.AutoNotifyAdapter
import weight.WeightListener
import kotlin.properties.Delegates

class WeightHistoryAdapter(
    initialWeightUnit: WeightUnit,
    private val callback: WeightListener,
) : RecyclerView.Adapter<WeightHistoryAdapter.WeightEventViewHolder>(), AutoNotifyAdapter {



    /**
     * Changing this triggers no notify; rows already bound keep the old unit until they are
     * rebound.
     */
    var weightUnit: WeightUnit = initialWeightUnit

    /**
     * Each assignment diffs old against new, treating items with the same eventId as the same row.
     */
    var weightEvents: List<WeightEvent> by Delegates.observable(emptyList()) { _, old, new ->
        autoNotify(old, new) { a, b -> a.eventId == b.eventId }
    }

    override fun onBindViewHolder(holder: WeightEventViewHolder, position: Int) {
        val event = weightEvents[position]
        holder.binding.apply {
            setWeightEvent(event)
            setListener(this@WeightHistoryAdapter.weightUnit)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightEventViewHolder {
        val binding = WeightEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeightEventViewHolder(binding)
    }



    override fun getItemCount(): Int = weightEvents.size



    inner class WeightEventViewHolder(val binding: WeightEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder, but it reads the event bound at click time, so recycled holders
            // report their current row; a click before binding does nothing.
            binding.root.setOnClickListener { binding.weightEvent?.let { callback.onWeightEvent(it) } }
        }

    }
}
