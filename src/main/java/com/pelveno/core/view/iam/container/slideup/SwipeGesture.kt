/*
 * Computes the swipe geometry for one Edge: clamping, fading and release decisions, all measured
 * as offsets from the captured origin. Half the view's size is both the offset at which alpha
 * reaches 0 and the distance past which a release without velocity dismisses.
 */
package com.pelveno.core.view.iam.container.slideup

import kotlin.math.abs
import kotlin.math.roundToInt

class SwipeGesture(private val edge: Edge) {

    class SettleResult(val target: Int, val dismiss: Boolean)

    enum class Edge {
        TOP,
        BOTTOM,
    }

    /**
     * With size 300 the threshold is 150, so an offset of -150 counts as beyond it.
     */
    private fun isBeyondThreshold(offset: Int, size: Int): Boolean =
        abs(offset) >= (size * SWIPE_TO_DISMISS_SIZE_THRESHOLD_RATIO).roundToInt()

    fun alphaFor(offset: Int, size: Int): Float {
        return if (offset == 0) {
            1f
        } else {
            val swipeProgress = abs(offset) / (size * SWIPE_TO_DISMISS_SIZE_THRESHOLD_RATIO)
            (1f - swipeProgress).coerceIn(0f, 1f)
        }
    }

    fun clampLeft(origin: Int, left: Int, width: Int): Int =
        left.coerceIn(origin - width, origin + width)

    fun clampTop(origin: Int, top: Int, height: Int): Int = if (edge == Edge.TOP) {
        top.coerceIn(origin - height, origin)
    } else {
        top.coerceIn(origin, origin + height)
    }

    fun settleHorizontal(origin: Int, left: Int, width: Int, xvel: Float): SettleResult {
        val offset = left - origin
        // Any horizontal fling dismisses in its own direction; without velocity the offset sign
        // decides, e.g. origin 0, left -160 and width 300 give target -300.
        if (xvel != 0f || isBeyondThreshold(offset, width)) {
            val movingHorizontally = xvel != 0f
            val offsetSign = xvel > 0f || (!movingHorizontally && offset >= 0)
            return SettleResult(if (offsetSign) origin + width else origin - width, true)
        }
        return SettleResult(origin, false)
    }

    fun settleVertical(origin: Int, top: Int, height: Int, yvel: Float): SettleResult {
        val offset = top - origin
        // A fling away from the edge returns the view to its origin even past the threshold.
        val towardEdge = if (edge == Edge.TOP) yvel < 0f else yvel > 0f
        if (if (yvel == 0f) isBeyondThreshold(offset, height) else towardEdge) {
            return SettleResult(if (edge == Edge.TOP) origin - height else origin + height, true)
        }
        return SettleResult(origin, false)
    }

    private companion object {

        private const val SWIPE_TO_DISMISS_SIZE_THRESHOLD_RATIO = 0.5f

    }
}
