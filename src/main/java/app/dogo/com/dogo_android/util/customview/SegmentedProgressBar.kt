package app.dogo.com.dogo_android.util.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of segments; the segments up to the active one are filled.
 */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val gap = resources.displayMetrics.density * 4
    private var segmentCount = 0
    private var activePosition = 0

    fun setSegmentCount(count: Int) {
        segmentCount = count.coerceAtLeast(0)
        invalidate()
    }

    fun setActiveSegmentPosition(position: Int) {
        activePosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segmentCount == 0) return
        val segmentWidth = (width - gap * (segmentCount - 1)) / segmentCount
        for (index in 0 until segmentCount) {
            val left = index * (segmentWidth + gap)
            val paint = if (index <= activePosition) filledPaint else emptyPaint
            canvas.drawRect(left, 0f, left + segmentWidth, height.toFloat(), paint)
        }
    }
}
