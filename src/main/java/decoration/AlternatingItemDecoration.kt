/*
 * Offsets grid items so that even and odd adapter positions lean toward opposite sides, splitting
 * the free width beside each item 5 to 2, with a fixed bottom margin.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dogo.resources.DimenRes

class AlternatingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Spare width for one column: for a 1000 px list and 300 px items this is 200, so
        // smallerSpacing is 57 and dominantSpacing is 142 after integer division.
        val halfRV =
            parent.measuredWidth / 2 -
                view.resources.getDimensionPixelSize(DimenRes.grid_item_width)

        val smallerSpacing = halfRV * 2 / 7
        val dominantSpacing = halfRV * 5 / 7
        val bottomSpacing = view.resources.getDimensionPixelSize(DimenRes.grid_item_bottom_margin)

        val leftSpacing: Int
        val rightSpacing: Int
        // Even positions get the large left gap; NO_POSITION (-1) gives -1 here, so it takes the
        // odd branch.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            leftSpacing = dominantSpacing
            rightSpacing = smallerSpacing
        } else {
            leftSpacing = smallerSpacing
            rightSpacing = dominantSpacing
        }

        outRect.left = leftSpacing
        outRect.right = rightSpacing
        outRect.bottom = bottomSpacing
    }
}
