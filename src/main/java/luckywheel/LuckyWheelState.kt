package luckywheel

/**
 * Represents the different states of the Lucky Wheel animation flow
 */
enum class LuckyWheelState {
    IDLE,
    START_PLAYING,
    FINAL_PLAYING,
    FIREWORKS,
    COMPLETED,
    ;

    /**
     * This and isLoading together place every state in exactly one group, so a new state has to go
     * into one of them.
     */
    fun canStartNewAnimation(): Boolean = this == IDLE || this == COMPLETED

    fun isLoading(): Boolean = this == START_PLAYING || this == FINAL_PLAYING || this == FIREWORKS
}
