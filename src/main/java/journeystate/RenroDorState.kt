package journeystate

import journeymodel.RenroDor
import v4.OnboardingRenroDorState

/**
 * What the onboarding journey timeline shows. Texts are string keys; headerKey takes the dog's
 * name, defaultHeaderKey is used when there is none.
 */
object RenroDorState {
    data class TimelineUIState(
        val headerKey: String,
        val defaultHeaderKey: String,
        val dogName: String?,
        val items: List<RenroDor.TimelineItem>,
        val ctaText: String,
    )

    fun from(state: OnboardingRenroDorState.Loaded) = TimelineUIState(
        headerKey = state.headerBodyTemplateKey,
        defaultHeaderKey = state.defaultHeaderBodyTemplateKey,
        dogName = state.dogName,
        items = state.timelineItems.map {
            RenroDor.TimelineItem(
                timeframe = RenroDor.TimelineItem.Timeframe(it.timeframe.labelKey, it.timeframe.amount),
                title = it.titleKey,
                description = it.descriptionKey,
                image = it.imageUrl,
            )
        },
        ctaText = state.ctaLabelKey,
    )
}
