/*
 * Serves a user's weight events from a time-limited cache and falls back to the API when the cache
 * entry is missing, expired or bypassed. getEvents checks the cache for the user id at the current
 * time. On a miss, it fetches the remote list and maps each metric to the internal WeightEvent. It
 * then stores the wrapped list with the fetch time and returns it.
 */
package app.dogo.com.dogo_android.repository.local

import api.ApiService
import app.dogo.com.dogo_android.repository.domain.WeightEvent
import app.dogo.com.dogo_android.repository.domain.toInternalWeightEvent
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.TimedCache
import app.dogo.externalmodel.model.responses.WeightMetric
import java.util.concurrent.TimeUnit

class WeightEventRepository(
    private val userRepository: UserRepository,
    private val apiClient: ApiService,
    private val timeUtils: Utilities,
    private val weightEventCache: TimedCache<WeightEventHolder> = TimedCache(cacheExpiryMs)
) {
    data class WeightEventHolder(
        private val weightEvents: List<WeightEvent> = emptyList()
    ) {
        fun latestEvent(): WeightEvent? {
            // Picks the event with the largest eventTimeMs; returns null for an empty list, and on
            // ties maxByOrNull keeps the first such event.
            return weightEvents.maxByOrNull { event -> event.eventTimeMs  }
        }

        fun getWeightEvents() : List<WeightEvent> {
            return weightEvents
        }
    }

    companion object {
        /**
         * 30 minutes, which is 1,800,000 ms, used as the default expiry.
         */
        private val cacheExpiryMs = TimeUnit.MINUTES.toMillis(30)
    }

    private suspend fun saveResponseToCache(events : List<WeightMetric>) : WeightEventHolder{
        //Map to internal model
        val internalEvents = toInternalEvents(events)
        weightEventCache.set(userRepository.getUserId(), timeUtils.getNowMillis(), internalEvents)
        return internalEvents
    }

    private fun  toInternalEvents(events: List<WeightMetric>) : WeightEventHolder{
        return WeightEventHolder(events.map {  event ->  event.toInternalWeightEvent() })
    }

    suspend fun getEvents(forceRemote : Boolean) : WeightEventHolder {
        val userId = userRepository.getUserId()
        val cachedEvents = weightEventCache.getIfValid(userRepository.getUserId(), timeUtils.getNowMillis())
        // forceRemote = true skips even a valid entry, but the fresh response then replaces it in
        // the cache.
        if(forceRemote.not() && (cachedEvents != null)){
            return cachedEvents
        }
        val responses = apiClient.getWeightEvents(userId)
        return saveResponseToCache(responses.items)
    }

    fun clearCache(){
        weightEventCache.clear()
    }
}
