package app.haptics

/** The haptic feedback types as distinct ids, in the order HapticConstantSet lists them. */
internal object HapticConstantValues {
    fun gestureStart(): Int = 1
    fun contextClick(): Int = 2
    fun segmentFrequentTick(): Int = 3
    fun segmentTick(): Int = 4
    fun longPress(): Int = 5
    fun gestureEnd(): Int = 6
    fun reject(): Int = 7
    fun confirm(): Int = 8
    fun textHandleMove(): Int = 9
    fun toggleOn(): Int = 10
    fun toggleOff(): Int = 11
    fun virtualKey(): Int = 12
}
