/*
 * Lets the user swipe a CoordinatorLayout child away with a ViewDragHelper. onInterceptTouchEvent
 * records whether the touch began inside the child and whether the helper reports a left-edge
 * touch. That flag picks the axis: edge touches drag horizontally both ways, and other touches
 * drag vertically toward the SwipeGesture edge. DragCallback clamps movement and fades alpha
 * through SwipeGesture. On release it asks SwipeGesture for a target and settles there frame by
 * frame, calling onDismiss only afterwards and only if dismissal was chosen.
 */
package com.pelveno.core.view.iam.container.slideup

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ViewDragHelper

internal class SwipeDismissBehavior<V : View>(
    private val gesture: SwipeGesture,
    private val onDismiss: () -> Unit,
) : CoordinatorLayout.Behavior<V>() {

    /**
     * Created lazily by ensureDragHelper for the first parent passed in, then reused for every
     * later call.
     */
    private var dragHelper: ViewDragHelper? = null
    /**
     * Set on ACTION_DOWN when the touch lands inside the child's bounds and cleared on UP or
     * CANCEL; it gates both interception and onTouchEvent.
     */
    private var touchInRange = false
    /**
     * Chooses horizontal dragging when true and vertical otherwise; it is updated only on
     * ACTION_MOVE in onInterceptTouchEvent.
     */
    private var edgeTouched = false
    private val dragCallback = DragCallback()

    private fun ensureDragHelper(parent: ViewGroup): ViewDragHelper {
        return dragHelper ?: ViewDragHelper.create(parent, dragCallback).also { dragHelper = it }
    }

    private inner class DragCallback : ViewDragHelper.Callback() {

        /**
         * Pointer that holds the captured view; only INVALID_POINTER lets tryCaptureView accept a
         * capture, so a second finger can't take over mid-drag.
         */
        private var activePointerId = INVALID_POINTER
        /**
         * Child position at capture time, used as the origin for clamping, alpha and settling.
         */
        private var capturedLeft = 0
        private var capturedTop = 0

        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            activePointerId == INVALID_POINTER

        override fun onViewCaptured(capturedChild: View, pointerId: Int) {
            activePointerId = pointerId
            capturedLeft = capturedChild.left
            capturedTop = capturedChild.top
        }

        /**
         * Edge drags may move up to one width either side of the origin, while vertical drags keep
         * left where it is.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            if (edgeTouched) gesture.clampLeft(capturedLeft, left, child.width) else child.left

        /**
         * Vertical drags are limited by SwipeGesture to the direction of its edge, and edge drags
         * keep top unchanged.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            if (edgeTouched) child.top else gesture.clampTop(capturedTop, top, child.height)

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int,
        ) {
            // Alpha follows the offset along the active axis; for example, 75 px on a 300 px wide
            // view gives 0.5.
            changedView.alpha = if (edgeTouched) {
                gesture.alphaFor(left - capturedLeft, changedView.width)
            } else {
                gesture.alphaFor(top - capturedTop, changedView.height)
            }
        }

        override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
            activePointerId = INVALID_POINTER
            // The helper already exists here because touch handling created it, so this call only
            // retrieves it.
            val dragHelper = ensureDragHelper(child.parent as ViewGroup)
            val moving: Boolean
            val dismiss: Boolean
            if (edgeTouched) {
                val result = gesture.settleHorizontal(capturedLeft, child.left, child.width, xvel)
                // settleCapturedViewAt returns true while more frames are needed to reach the
                // target.
                moving = dragHelper.settleCapturedViewAt(result.target, child.top)
                dismiss = result.dismiss
            } else {
                val result = gesture.settleVertical(capturedTop, child.top, child.height, yvel)
                moving = dragHelper.settleCapturedViewAt(child.left, result.target)
                dismiss = result.dismiss
            }
            settleView(child, dragHelper, moving, dismiss)
        }

        override fun getViewHorizontalDragRange(child: View): Int =
            if (edgeTouched) child.width else 0

        override fun getViewVerticalDragRange(child: View): Int =
            if (edgeTouched) 0 else child.height
    }

    // Advances the settle animation frame by frame, then dismisses if requested.
    private fun settleView(
        child: View,
        dragHelper: ViewDragHelper,
        moving: Boolean,
        dismiss: Boolean,
    ) {
        // Re-posts itself on each animation frame while continueSettling reports motion, so
        // onDismiss runs only once the view has stopped at its target.
        if (moving) {
            ViewCompat.postOnAnimation(child) {
                settleView(child, dragHelper, dragHelper.continueSettling(true), dismiss)
            }
        } else if (dismiss) {
            onDismiss.invoke()
        }
    }

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        ev: MotionEvent,
    ): Boolean {
        // Touches that began outside the child are left for other views.
        if (!touchInRange) {
            return false
        }
        ensureDragHelper(parent).processTouchEvent(ev)
        return true
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        ev: MotionEvent,
    ): Boolean {
        val dragHelper = ensureDragHelper(parent)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchInRange =
                parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt())
            // Read on MOVE because the helper records the initial touch in
            // shouldInterceptTouchEvent below, which on ACTION_DOWN runs after this when.
            MotionEvent.ACTION_MOVE -> edgeTouched = dragHelper.isEdgeTouched(
                ViewDragHelper.EDGE_LEFT
            )
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> touchInRange = false
        }
        return touchInRange && dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int,
    ): Boolean {
        val changedLayout = super.onLayoutChild(parent, child, layoutDirection)
        // Only a child left at AUTO is changed, so an explicit accessibility setting on the child
        // stays untouched and gets no dismiss action.
        if (ViewCompat.getImportantForAccessibility(child) ==
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        ) {
            ViewCompat.setImportantForAccessibility(
                child,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
            ViewCompat.replaceAccessibilityAction(
                child,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS,
                null,
            ) { view, _ ->
                ViewCompat.offsetLeftAndRight(view, view.width)
                view.alpha = 0f
                onDismiss.invoke()
                true
            }
        }
        return changedLayout
    }

    private companion object {

        private const val INVALID_POINTER = -1

    }
}
