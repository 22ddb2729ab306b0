/*
 * Describes the streak-achieved screen as idle, empty, or a result holding text keys, an optional
 * dog name and timeline items.
 */
package streak.achieved.state

import onboarding2.OnboardingRenroDorConfig

internal sealed interface AchievedState {

    object Idle : AchievedState

    object Empty : AchievedState

    data class Result(
        val headerKey: String,
        val defaultHeaderKey: String,
        val dogName: String?,
        val timeline: List<OnboardingRenroDorConfig.TimelineItem>,
        val ctaKey: String,
    ) : AchievedState
}
