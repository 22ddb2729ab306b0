/*
 * Merges per-dog trick ratings fetched from the API with locally stored last-view times from the
 * DAO, and saves new ratings and views. Each source is cached in memory by dog id. Ratings are
 * loaded once per dog and replaced in the cache by the list the server returns after each save.
 * Progress entities are read from the DAO on a cache miss, and the cache is cleared after a view
 * is recorded. getTrickProgress joins the two maps over the union of trick ids, so a trick can
 * have a rating, a view time or both.
 */
package app.dogo.com.dogo_android.tricks

import app.dogo.android.persistencedb.room.dao.TrickProgressDao
import app.dogo.android.persistencedb.room.dao.WorkoutEntityDao
import app.dogo.android.persistencedb.room.entity.TrickProgressEntity
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateRequest
import app.dogo.com.dogo_android.library.tricks.rate.TrickKnowledgeResponse
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.items.TrickKnowledge
import app.dogo.com.dogo_android.tricks.items.TrickStatus
import app.dogo.com.dogo_android.util.MemoryCache
import app.dogo.com.dogo_android.util.extensionfunction.filterNotNullValues
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.externalmodel.model.TrickKnowledgeEvent
import app.dogo.externalmodel.model.requests.SaveTrickKnowledgeRequest
import app.dogo.externalmodel.model.requests.TrickFeedbackRequest
import app.dogo.shared.models.event.TrackingEvent
import api.DogoApiClient

class TrickProgressRepository(
    private val trickProgressDao: TrickProgressDao,
    private val workoutEntityDao: WorkoutEntityDao,
    private val apiClient: DogoApiClient,
    private val tracker: AnalyticsTracker,
) {
    /**
     * Keyed by dog id; filled only by toTrickKnowledgeMap.
     */
    private val knowledgeCache = MemoryCache<Map<String, TrickKnowledge>>()
    private val progressCache = MemoryCache<Map<String, TrickProgressEntity>>()

    /**
     * Builds a trickId to TrickKnowledge map and, as a side effect, caches it for the dog. Events
     * whose tag findByTag does not match are dropped. If a trick id repeats, associate keeps the
     * last event even when that one is then dropped.
     */
    private fun List<TrickKnowledgeEvent>.toTrickKnowledgeMap(dogId: String): Map<String, TrickKnowledge> {
        return this
            .associate { trickKnowledgeEvent ->
                trickKnowledgeEvent.trickId to TrickStatus.findByTag(trickKnowledgeEvent.trickStatus)?.let { TrickKnowledge(it) }
            }
            .filterNotNullValues()
            .also { knowledgeCache.put(dogId, it) }
    }

    private suspend fun getTrickKnowledge(dogId: String): Map<String, TrickKnowledge> {
        knowledgeCache.get(dogId)?.let { return it }

        // This runs only on a cache miss. A blank id throws IllegalArgumentException before any
        // network call.
        require(dogId.isNotBlank()) { "Dog id was null" }

        val tricksKnowledge = apiClient.fetchTricksKnowledge(dogId)

        // The count is of all events received, including any later dropped for an unknown status
        // tag.
        tracker.setUserProperty(
            TrackingEvent.TricksRated,
            tricksKnowledge.tricks.size,
        )

        return tricksKnowledge.tricks.toTrickKnowledgeMap(dogId)
    }

    private suspend fun getTrickProgressEntity(dogId: String): Map<String, TrickProgressEntity> {
        progressCache.get(dogId)?.let { return it }

        return trickProgressDao.getTrickProgressForDog(dogId)
            .associate { trickProgressEntity -> trickProgressEntity.trickId to trickProgressEntity }
            .also { progressCache.put(dogId, it) }
    }

    suspend fun getTrickProgress(dogId: String): Map<String, ProgressData> {
        val trickProgress = getTrickProgressEntity(dogId)
        // Any exception from the blank-id check or the API call propagates to the caller; progress
        // has already been cached by then.
        val trickKnowledge = getTrickKnowledge(dogId)
        // For example, progress for {a, b} and ratings for {b, c} give keys a, b and c. Trick a
        // has null knowledge, and trick c has a null lastViewTimeMs.
        val trickIds = trickProgress.keys union trickKnowledge.keys

        return trickIds.associateBy(
            keySelector = { it },
            valueTransform = { trickId ->
                ProgressData(
                    trickId = trickId,
                    knowledge = trickKnowledge[trickId],
                    lastViewTimeMs = trickProgress[trickId]?.lastViewedAt,
                )
            },
        )
    }

    suspend fun saveTrickKnowledge(rating: TrickRateRequest): TrickKnowledgeResponse =
        when (rating) {
            is TrickRateRequest.TrickRateWithFeedback -> {
                val trickStatus = rating.knowledge.trickStatus
                val feedbackRequest =
                    rating.feedback?.let {
                        TrickFeedbackRequest(
                            isHelpful = it.isHelpful,
                            feedbackMessage = it.feedbackMessage,
                        )
                    }

                val trickStatusRequest =
                    SaveTrickKnowledgeRequest(
                        trickId = rating.trickId,
                        trickStatus = trickStatus?.tag,
                        feedback = feedbackRequest,
                    )
                val trickResult = apiClient.saveTrickKnowledge(dogId = rating.dogId, request = trickStatusRequest)
                TrickKnowledgeResponse.Success(trickResult).also {
                    // The returned map is discarded; the call is made only to overwrite
                    // knowledgeCache with the server's updated list.
                    it.tricks.toTrickKnowledgeMap(dogId = rating.dogId)
                    workoutEntityDao.markRated(rating.dogId)
                }
            }
        }

    suspend fun saveTrickView(
        dogId: String,
        trickId: String,
    ) {
        val instant = DateUtils.now()
        trickProgressDao.updateLastViewed(
            trickId = trickId,
            dogId = dogId,
            viewedAt = instant,
        )
        // Dropping the cached progress makes the next getTrickProgress read the new view time from
        // the DAO rather than returning the old map.
        progressCache.clear()
    }

    /**
     * knowledge is null when only the DAO knows the trick, and lastViewTimeMs is null when only
     * the API rated it.
     */
    data class ProgressData(
        val trickId: String,
        val knowledge: TrickKnowledge?,
        val lastViewTimeMs: Long?,
    )
}
