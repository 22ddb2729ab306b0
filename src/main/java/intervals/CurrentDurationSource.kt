package intervals

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The potty reminder intervals of [IntervalOptions] as durations, for the insight screens that
 * show an interval.
 */
object CurrentDurationSource {
    fun availableIntervals(): List<Duration> = IntervalOptions.intervalsInMillis().map { it.milliseconds }

    /** The available interval nearest to [duration]; the shorter one when two are as near. */
    fun normalize(duration: Duration): Duration = availableIntervals().minBy { (it - duration).absoluteValue }
}
