package app.dogo.com.dogo_android.repository.domain

import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** Events ahead fall under this week until the week ends, and under the future after it. */
class TimelineStatusTest {
    private fun at(day: Int) = ZonedDateTime.of(2025, 1, day, 12, 0, 0, 0, ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun anEventLaterThisWeekIsThisWeekAndOneAfterItFuture() {
        // Wednesday 8 January; Thursday is in the same week whichever day the locale starts it on.
        assertEquals(TimelineStatus.ThisWeek, TimelineStatus.calculateTimelineStatus(at(8), at(9), false))
        assertEquals(TimelineStatus.Future, TimelineStatus.calculateTimelineStatus(at(8), at(20), false))
    }
}
