/*
 * Draws a divider drawable below each visible child except the last visible one, inset from both
 * sides by sidePaddingPixels. Drawing happens in onDrawOver, on top of the items, and no item
 * offsets are reserved for it.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import app.dogo.resources.DrawableRes

class DrawableDivider(
    context: Context,
    private val sidePaddingPixels: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once per decoration; the !! throws at construction if the drawable cannot be loaded.
     */
    private val divider =
        ResourcesCompat.getDrawable(
            context.resources,
            DrawableRes.divider,
            null,
        )!!

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val left = sidePaddingPixels
        val right = parent.width - sidePaddingPixels

        val childCount = parent.childCount
        // Stopping one short leaves the last on-screen child without a divider; with zero or one
        // child nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts just past the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
