/*
 * Describes a screen as either Hidden or a Result that holds a lucky-wheel phase and prize, two
 * animation specs and display texts.
 */
package bribeVik

import animations.AnimationType as AnimationSpec
import luckywheel.LuckyWheelProduct
import luckywheel.LuckyWheelState

sealed interface BribeVikState {
    object Hidden : BribeVikState
    /**
     * Carries everything the visible state needs, including a loading flag alongside the texts.
     */
    data class Result(
        val animationPhase: LuckyWheelState,
        val selectedOutcome: LuckyWheelProduct,
        val startAnimationSpec: AnimationSpec,
        val endAnimationSpec: AnimationSpec,
        val headerText: String,
        val subHeaderText: String,
        val prizeText: String,
        val prizeDescriptionText: String,
        val isLoading: Boolean,
    ) : BribeVikState
}
