package journeymodel

/**
 * One step of the onboarding journey timeline as the timeline draws it. Texts are string keys.
 */
object RenroDor {
    data class TimelineItem(
        val timeframe: Timeframe,
        val title: String,
        val description: String,
        val image: String,
    ) {
        data class Timeframe(
            val timeframeName: String,
            val number: Int?,
        )
    }
}
