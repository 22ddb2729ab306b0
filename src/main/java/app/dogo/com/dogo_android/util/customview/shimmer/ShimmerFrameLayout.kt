/*
 * Fades the whole layout between full and 40% opacity in an endless loop while shimmering, and
 * puts it back to fully opaque when stopped or detached.
 */
package app.dogo.com.dogo_android.util.customview.shimmer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Loading placeholder container: its content pulses while [startShimmer] runs.
 */
class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Animating the layout's own alpha fades every child with it; REVERSE with INFINITE repeats
     * runs 1 to 0.4 and back, 800 ms each way.
     */
    private val animator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.4f).apply {
        duration = 800L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun startShimmer() {
        // Without the check, a second call would restart the pulse mid-cycle.
        if (!animator.isStarted) animator.start()
    }

    fun stopShimmer() {
        animator.cancel()
        // Cancelling leaves alpha wherever the pulse stopped, such as 0.7, so it is reset here.
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        // Keeps the endless animator from running on after the view leaves the window.
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
