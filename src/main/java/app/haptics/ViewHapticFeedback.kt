/*
 * Implements HapticFeedbackPerformer on top of an Android View. An incoming type code is compared
 * in turn against each constant in HapticConstants.constants. The first match is translated to the
 * corresponding HapticFeedbackConstants value and passed to the view's own performHapticFeedback.
 */
package app.haptics

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.View

internal class ViewHapticFeedback(
    private val view: View,
) : HapticFeedbackPerformer {
    @SuppressLint("WrongConstant")
    @Suppress("DEPRECATION")
    override fun performHapticFeedback(hapticFeedbackType: Int) {
        // Each constants property read below calls into HapticConstantValues, so several values
        // may be computed before a branch matches.
        val constants = HapticConstants.constants
        // Branches are tried from top to bottom and only the first match fires, so if two
        // constants share a value the earlier one wins. For example, a code equal to both
        // gestureStart and contextClick yields GESTURE_START. A code matching none of them falls
        // through with no feedback and no error.
        when {
            HapticConstants.isSameConstant(hapticFeedbackType, constants.gestureStart) -> {
                view.performHapticFeedback(HapticFeedbackConstants.GESTURE_START)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.contextClick) -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.segmentFrequentTick) -> {
                view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.segmentTick) -> {
                view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_TICK)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.longPress) -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.gestureEnd) -> {
                view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.reject) -> {
                view.performHapticFeedback(HapticFeedbackConstants.REJECT)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.confirm) -> {
                view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.textHandleMove) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.toggleOn) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TOGGLE_ON)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.toggleOff) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TOGGLE_OFF)
            }

            HapticConstants.isSameConstant(hapticFeedbackType, constants.virtualKey) -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
    }
}
