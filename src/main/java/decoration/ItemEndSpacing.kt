/*
 * Adds a right-hand gap, read from a dimension resource, to every item except the adapter's last
 * one.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dogo.resources.DimenRes

class ItemEndSpacing(context: Context) : RecyclerView.ItemDecoration() {
    private val endSpacing: Float

    init {
        // getDimension returns pixels as a float; it is truncated with toInt when applied.
        endSpacing = context.resources.getDimension(DimenRes.item_end_spacing)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemCount = parent.adapter?.itemCount
        // Without an adapter the count is null, so every item, including the last, gets the gap.
        if (itemCount != null && parent.getChildAdapterPosition(view) == itemCount - 1) return
        outRect.right = endSpacing.toInt()
    }
}
