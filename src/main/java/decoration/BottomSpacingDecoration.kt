/*
 * Adds a fixed bottom gap below every list item except the adapter's last one.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(
    private val verticalSpaceHeight: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)

        // The elvis binds tighter than !=, so with no adapter the comparison is against 0 and only
        // position 0 gets no gap.
        if (position != parent.adapter?.itemCount?.minus(1) ?: 0) outRect.bottom = verticalSpaceHeight
    }
}
