/*
 * Sorts weight events for the history list by swapping the operands of compareValues on event
 * time.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.history

import app.dogo.com.dogo_android.repository.domain.WeightEvent

// Orders events from newest to oldest
class EventTimeComparator : Comparator<WeightEvent> {
    override fun compare(o1: WeightEvent, o2: WeightEvent): Int = compareValues(o2.eventTimeMs, o1.eventTimeMs)
}
