/*
 * Immutable record of one history entry: its title, duration, distance, event timestamp,
 * attachments, display date and an optional map URL. Title uses a custom name when one is given
 * and otherwise a time-of-day label. HistoryDate picks between today, yesterday and absolute
 * display forms.
 */
package app.dogo.history

import kotlin.time.Duration
import app.units.DistanceWrapper as Distance

data class HistoryItem(
    val id: String,
    val typeId: String,
    val title: Title,
    val duration: Duration,
    val distance: Distance,
    val eventTime: Long,
    val attachments: List<String>,
    val date: HistoryDate,
    val mapUrl: String?
) {

    sealed class Title {
        object MorningTitle: Title()
        object AfternoonTitle: Title()
        object EveningTitle: Title()
        object NightTitle: Title()
        data class Custom(val name: String): Title()

        companion object {

            /**
             * For example, create("", 14) ignores the empty title and gives AfternoonTitle, and
             * create(null, 3) gives NightTitle; hours 0 to 4 and any out-of-range hour also fall
             * to NightTitle.
             */
            fun create(title: String?, hour: Int): Title {
                return when {
                    title?.isNotEmpty() == true -> Custom(title)
                    hour in 5..11 -> MorningTitle
                    hour in 12..17 -> AfternoonTitle
                    hour in 18..23 -> EveningTitle
                    else -> NightTitle
                }
            }
        }
    }

    sealed class HistoryDate {
        data class TodayDate(val time: String): HistoryDate()
        data class YesterdayDate(val time: String): HistoryDate()
        data class AbsoluteDate(val dateAndTime: String): HistoryDate()
    }
}
