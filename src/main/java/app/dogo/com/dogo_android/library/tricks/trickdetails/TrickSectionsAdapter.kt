package app.dogo.com.dogo_android.library.tricks.trickdetails

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.tricks.items.TrickSteps

/**
 * A page per step: its description over the trick's name, or over the detail text at the same
 * index. The page selected when scrolling settles shows its text in full; the others show two
 * lines, and a tap on one asks for more.
 */
class TrickSectionsAdapter(
    private val sections: List<TrickSteps.Video.Step>,
    private val trickName: String? = null,
    private val detailTexts: List<String>? = null,
    private val onShowMore: () -> Unit,
) : RecyclerView.Adapter<TrickSectionsAdapter.PageHolder>() {

    private var selectedPosition = 0
    private var shownPosition = 0

    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val detail = detailTexts?.getOrNull(position) ?: trickName.orEmpty()
        holder.text.text = sections[position].description + "\n" + detail
        holder.text.maxLines = if (position == shownPosition) Int.MAX_VALUE else 2
        holder.text.setOnClickListener { onShowMore() }
    }

    override fun getItemCount(): Int = sections.size

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    fun onScrollIdle() {
        if (shownPosition == selectedPosition) return
        val previous = shownPosition
        shownPosition = selectedPosition
        notifyItemChanged(previous)
        notifyItemChanged(shownPosition)
    }
}
