/*
 * Groups the haptic feedback type constants behind one object, so callers read them through
 * HapticConstants.constants and compare them with isSameConstant. Each property of
 * HapticConstantSet calls the matching HapticConstantValues function on every read, because the
 * getters are inline and keep no cached field.
 */
package app.haptics

internal object HapticConstants {
    /**
     * Returns the nested object itself, so every caller gets the same set.
     */
    inline val constants: HapticConstantSet
        get() {
            return HapticConstantSet
        }

    /**
     * Plain integer equality, used by ViewHapticFeedback to test a requested type against each
     * constant in turn.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun isSameConstant(
        first: Int,
        second: Int,
    ): Boolean {
        return first == second
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun identity(value: Int): Int {
        return value
    }

    internal object HapticConstantSet {
        val gestureStart: Int
            inline get() = HapticConstantValues.gestureStart()
        val contextClick: Int
            inline get() = HapticConstantValues.contextClick()
        val segmentFrequentTick: Int
            inline get() = HapticConstantValues.segmentFrequentTick()
        val segmentTick: Int
            inline get() = HapticConstantValues.segmentTick()
        val longPress: Int
            inline get() = HapticConstantValues.longPress()
        val gestureEnd: Int
            inline get() = HapticConstantValues.gestureEnd()
        val reject: Int
            inline get() = HapticConstantValues.reject()
        val confirm: Int
            inline get() = HapticConstantValues.confirm()
        val textHandleMove: Int
            inline get() = HapticConstantValues.textHandleMove()
        val toggleOn: Int
            inline get() = HapticConstantValues.toggleOn()
        val toggleOff: Int
            inline get() = HapticConstantValues.toggleOff()
        val virtualKey: Int
            inline get() = HapticConstantValues.virtualKey()
    }
}
