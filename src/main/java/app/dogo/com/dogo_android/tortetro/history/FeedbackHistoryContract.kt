package app.dogo.com.dogo_android.tortetro.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem

/**
 * The list of a trick's video submissions on the feedback history screen. Each row shows the
 * trick and the submission's status, opens the submission on tap, and offers the trainer's
 * review (once reviewed), a new recording (when the submission may be retaken) and deletion.
 */
class FeedbackHistoryContract(
    private val callback: FeedbackHistoryPresenter?,
    val isConsentSharingEnabled: Boolean,
) : RecyclerView.Adapter<FeedbackHistoryContract.RowHolder>() {

    /** What a history row asks its screen to do. */
    interface FeedbackHistoryPresenter {
        fun onItemClick(item: TorteTroSubmissionItem)
        fun onReviewClick(item: TorteTroSubmissionItem)
        fun showConfirmDialog(item: TorteTroSubmissionItem)
        fun onRecordClick(item: TorteTroSubmissionItem)
    }

    var items: List<TorteTroSubmissionItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.firstText)
        val status: TextView = view.findViewById(R.id.secondText)
        val primary: Button = view.findViewById(R.id.primaryButton)
        val secondary: Button = view.findViewById(R.id.secondaryButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_trainer_feedback_history_pending, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.trickName
        holder.status.text = item.status.statusTag
        holder.itemView.setOnClickListener { callback?.onItemClick(item) }
        when {
            item.reviewData != null -> holder.primary.bind(R.string.feedback_history_review) { callback?.onReviewClick(item) }
            item.retakable -> holder.primary.bind(R.string.feedback_history_record) { callback?.onRecordClick(item) }
            else -> holder.primary.visibility = View.GONE
        }
        if (item.isDeletable) {
            holder.secondary.bind(R.string.feedback_history_delete) { callback?.showConfirmDialog(item) }
        } else {
            holder.secondary.visibility = View.GONE
        }
    }

    private fun Button.bind(textId: Int, onClick: () -> Unit) {
        visibility = View.VISIBLE
        setText(textId)
        setOnClickListener { onClick() }
    }
}

/** The history screen implements the row callbacks under this name. */
object TorteTroHistoryAdapter {
    interface HistoryItemListener : FeedbackHistoryContract.FeedbackHistoryPresenter
}
