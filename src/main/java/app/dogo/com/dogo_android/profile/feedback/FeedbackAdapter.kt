/*
 * Shows one feedback card per trick item for a RecyclerView and routes taps on each card to a
 * nullable FeedbackCallback. Replacing `list` hands the old and new lists to autoNotify, so the
 * adapter is refreshed without a manual notify call. Each holder looks up its item by
 * bindingAdapterPosition at click time rather than keeping its own copy.
 */
package app.dogo.com.dogo_android.profile.feedback

import adapters.AutoNotifyAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dogo.databinding.CellProfileFeedbackCardBinding
import app.dogo.trick.TorteTroItem
import app.dogo.trick.TorteTroStatus
import kotlin.properties.Delegates

class FeedbackAdapter(
    val dogId: String,
    private val callback: FeedbackCallback?
) : RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>(),
    AutoNotifyAdapter {

    /**
     * Items are treated as the same entry when their trickId matches, so a changed status on the
     * same trick counts as an update to that entry, not a removal and insertion.
     */
    var list: List<TorteTroItem> by Delegates.observable(listOf(), { _, old, new ->
        autoNotify(old, new) { o, n -> o.trickId == n.trickId }
    })

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.binding.setItem(list[position])
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val binding: CellProfileFeedbackCardBinding = CellProfileFeedbackCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return FeedbackViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    inner class FeedbackViewHolder(val binding: CellProfileFeedbackCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.avatar.setOnClickListener {
                // With a null callback, every click is silently ignored.
                callback?.onItemNoteClicked(list[bindingAdapterPosition])
            }

            binding.container.setOnClickListener {
                // Only READY goes to onReadyItemClicked, and every other status is sent to
                // onPendingItemClicked.
                if (list[bindingAdapterPosition].status == TorteTroStatus.READY) {
                    callback?.onReadyItemClicked(list[bindingAdapterPosition])
                } else {
                    callback?.onPendingItemClicked(list[bindingAdapterPosition])
                }
            }
        }
    }

    interface FeedbackCallback {

        fun onReadyItemClicked(item: TorteTroItem)
        fun onItemNoteClicked(item: TorteTroItem)
        fun onPendingItemClicked(item: TorteTroItem)
    }
}
