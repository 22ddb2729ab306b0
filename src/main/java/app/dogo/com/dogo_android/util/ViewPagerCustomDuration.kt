package app.dogo.com.dogo_android.util

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose page change animation can be slowed by [setScrollDurationFactor].
 */
class ViewPagerCustomDuration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {
    private val scroller = ScalingScroller(context)

    init {
        // ViewPager keeps its scroller in a private field; replacing it is the only way to change
        // the duration of a page change.
        runCatching {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        }
    }

    fun setScrollDurationFactor(factor: Double) {
        scroller.factor = factor
    }

    private class ScalingScroller(context: Context) : Scroller(context, DECELERATE) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }

    private companion object {
        val DECELERATE = Interpolator { t -> 1f - (1f - t) * (1f - t) }
    }
}
