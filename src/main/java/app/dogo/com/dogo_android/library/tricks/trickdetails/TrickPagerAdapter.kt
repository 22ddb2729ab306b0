/*
 * A minimal pager adapter that creates one full-size TextView per trick showing the trick's name,
 * and reports a tap on a page as onVideoPlay. The list is fixed at construction, and the page
 * count is its size.
 */
package app.dogo.com.dogo_android.library.tricks.trickdetails

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.tricks.items.TrickItem

/** A page per trick, showing its name; a tap on a page counts as starting its video. */
class TrickPagerAdapter(
    private val callback: TrickDetailsCallback,
    private val tricks: List<TrickItem>,
) : RecyclerView.Adapter<TrickPagerAdapter.PageHolder>() {

    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(TextView(parent.context).apply {
            /**
             * MATCH_PARENT in both directions makes each page fill the pager.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.text.text = tricks[position].content.name
        holder.text.setOnClickListener { callback.onVideoPlay() }
    }

    override fun getItemCount(): Int = tricks.size
}
