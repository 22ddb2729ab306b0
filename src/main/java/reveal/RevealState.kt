package reveal

import animations.AnimationType
import luckywheel.LuckyWheelState as AnimationPhase
import luckywheel.LuckyWheelProduct as LuckyDrawOutcome

/**
 * Either nothing shown, or a RevealResult holding the chosen outcome with its texts and animation specs.
 */
sealed interface RevealState {
    object Hidden : RevealState
    data class RevealResult(
        val animationPhase: AnimationPhase,
        val selectedOutcome: LuckyDrawOutcome,
        val startAnimationSpec: AnimationType,
        val endAnimationSpec: AnimationType,
        val headerText: String,
        val subHeaderText: String,
        val prizeText: String,
        val prizeDescriptionText: String,
        val isLoading: Boolean
    ) : RevealState
}
