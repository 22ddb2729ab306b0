package v4

import onboarding2.OnboardingRenroDorConfig

/**
 * State of the onboarding journey timeline: loading, loaded with the config's texts and the dog's
 * name, or failed (no config, or the dog could not be read).
 */
sealed class OnboardingRenroDorState {
    object Loading : OnboardingRenroDorState()

    object Error : OnboardingRenroDorState()

    data class Loaded(
        val headerBodyTemplateKey: String,
        val defaultHeaderBodyTemplateKey: String,
        val dogName: String?,
        val timelineItems: List<OnboardingRenroDorConfig.TimelineItem>,
        val ctaLabelKey: String,
    ) : OnboardingRenroDorState()
}
