/*
 * While the RecyclerView has no child views, draws a layout filling its whole area. The layout is
 * inflated once and kept in view. It is then measured, laid out and drawn by hand on every onDraw,
 * beneath any items.
 */
package decoration

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PinnedHeaderDecoration(private val layoutId: Int) : RecyclerView.ItemDecoration() {
    private var view: View? = null

    override fun onDraw(
        canvas: Canvas,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        super.onDraw(canvas, parent, state)
        if (parent.childCount == 0) {
            if (view == null) {
                // attachToRoot is false, so the view never joins the hierarchy and gets no layout
                // pass or touch events of its own.
                view = LayoutInflater.from(parent.context)
                    .inflate(layoutId, parent, false)
            }

            // Force measure with the width of the RecyclerView
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                parent.width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.height,
                View.MeasureSpec.EXACTLY
            )
            view?.measure(widthSpec, heightSpec)
            view?.layout(
                parent.left,
                parent.top,
                parent.right,
                parent.bottom
            )
            view?.draw(canvas)
        }
    }
}
