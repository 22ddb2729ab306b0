package luckydraw

/**
 * Phases of the lucky draw wheel: idle until spun, the start spin, the final spin onto the
 * outcome, the fireworks, and completed (the outcome can be claimed).
 */
enum class AnimationPhase {
    IDLE,
    START_PLAYING,
    FINAL_PLAYING,
    FIREWORKS,
    COMPLETED,
    ;

    /** True while an animation runs, so the call to action waits. */
    val isLoading: Boolean
        get() = this == START_PLAYING || this == FINAL_PLAYING || this == FIREWORKS

    /** Only an idle wheel can be spun. */
    fun canStartNewAnimation(): Boolean = this == IDLE
}
