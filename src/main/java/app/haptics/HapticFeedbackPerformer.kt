/*
 * Single-method contract that triggers haptic feedback for an integer type code.
 */
package app.haptics

internal fun interface HapticFeedbackPerformer {
    fun performHapticFeedback(hapticFeedbackType: Int)
}
