package model

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * Builds the duration picked as whole hours and minutes.
 */
object DurationMaker {
    fun build(hours: Int, minutes: Int): Duration = hours.hours + minutes.minutes
}

/**
 * The minutes past the whole hours, as the duration picker's minute column shows them.
 */
fun Duration.minutesOf(): Double = (inWholeMinutes % 60).toDouble()
