package reminders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.databinding.MelnoVioItemBinding

/**
 * The potty reminder list: one row per reminder with its switch. Tapping a row opens the
 * reminder, flipping the switch turns it on or off.
 */
class PottyRemindersAdapter(
    private val callback: Callback,
) : RecyclerView.Adapter<PottyRemindersAdapter.ReminderHolder>() {

    interface Callback {
        fun onAddReminderClick()
        fun onReminderStateChanged(item: RendatiaRemindersItem, newState: Boolean)
        fun openReminderDetail(item: RendatiaRemindersItem)
    }

    class ReminderHolder(val binding: MelnoVioItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<RendatiaRemindersItem> = emptyList()

    fun setItems(list: List<RendatiaRemindersItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderHolder =
        ReminderHolder(MelnoVioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReminderHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.setItem(item)
        // The listener is cleared first so setting the bound state does not report a change.
        binding.mSwitch.setOnCheckedChangeListener(null)
        binding.mSwitch.isChecked = item.isActive
        binding.mSwitch.setOnCheckedChangeListener { _, isChecked ->
            callback.onReminderStateChanged(item, isChecked)
        }
        binding.root.setOnClickListener { callback.openReminderDetail(item) }
        binding.executePendingBindings()
    }
}
