package app.dogo.com.dogo_android.util

import app.dogo.com.dogo_android.util.extensionfunction.EpochDateConverter
import app.dogo.com.dogo_android.util.extensionfunction.startOfNextDay
import app.dogo.com.dogo_android.util.extensionfunction.toEpochMillis

// Entries stay valid until the start of the day after they were stored.
class DailyCache<T>: TimedCache<T>(-1) {
    override fun getIfValid(ownerId: String, currentTimestamp: Long): T?{
        // Lifetime runs from the stored time to the next day's start. For example, stored at 22:00
        // gives two hours.
        val dayInMs = (EpochDateConverter.fromEpochMillis(getTimestamp()).startOfNextDay().toEpochMillis() - getTimestamp())
        return if(isValid(ownerId, currentTimestamp, dayInMs)) getValue() else null
    }
}
