package app.dogo.com.dogo_android.feature.walk.common.domain

import app.dogo.com.dogo_android.core.utils.TimeUtils

/**
 * ViewData for walk metrics that can be displayed on any screen.
 * 
 * Contains distance and duration information with nested ViewData for each metric type.
 */
data class WalkMetricsViewData(
    val distance: Distance,
    val duration: Duration
) {
    /**
     * ViewData for walk distance information.
     */
    data class Distance(
        val value: Double,
        val unit: DistanceUnit
    ) {
        enum class DistanceUnit {
            KILOMETERS,
            MILES
        }
    }
    
    /**
     * ViewData for displaying formatted walk duration information.
     * 
     * Durations shorter than an hour always use the short format;
     * longer ones use the format given by [type].
     * 
     * @param durationMs: Duration in milliseconds to format
     * @param type: Duration format to use for durations of an hour or more
     */
    data class Duration(
        val durationMs: Long,
        val type: DurationType
    ) {
        private val separator: String = ":"

        enum class DurationType {
            LONG,
            SHORT
        }

        /**
         * Computed once at construction. A copy with a new durationMs computes it again.
         */
        val durationString: String = run {
            TimeUtils.formatDuration(
                durationMs,
                timeDurationType = when {
                    // This check runs first, so a LONG type has no effect below one hour. For
                    // example, 59 minutes always uses SHORT.
                    durationMs < android.text.format.DateUtils.HOUR_IN_MILLIS -> TimeUtils.DurationFormat.SHORT
                    type == DurationType.LONG -> TimeUtils.DurationFormat.LONG
                    else -> TimeUtils.DurationFormat.SHORT
                }
            )
        }

        private val firstPart: Int = durationString.split(separator)[0].toInt()
        private val secondPart: Int =  durationString.split(separator)[1].toInt()
    }
}
