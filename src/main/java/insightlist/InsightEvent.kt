package insightlist

import insights.InsightPeriod

/**
 * What the rendatia insight list sends to its view model.
 */
sealed class InsightEvent {
    /** A chart period was picked; only tracked. */
    data class Track(val item: InsightPeriod) : InsightEvent()
    object InfoTapped : InsightEvent()
    object Close : InsightEvent()
    object Dismiss : InsightEvent()
    object ShowCalendar : InsightEvent()
    object LoadDogProfile : InsightEvent()
}
