/*
 * Gives every item the same space on its left, right and bottom edges, leaving the top at zero.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PaddingDecoration(
    private val space: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.bottom = space
        outRect.right = space
        outRect.left = space
    }
}
