/*
 * Serves a dog's trick video submissions and trainer feedback through an in-memory per-dog cache,
 * going to the API when the cache is invalid, outdated or bypassed. Every full API response passes
 * through updateCache, which replaces the cached list and publishes whether any submission has new
 * feedback. sync can start a background reload whose dog id and deferred result let concurrent
 * reads for that dog await it.
 */
package app.dogo.com.dogo_android.repository.local

import androidx.lifecycle.MutableLiveData
import api.ApiService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.TorteTroCache
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.externalmodel.model.requests.SubmitExamRequest
import app.dogo.externalmodel.model.responses.ProfileTrickSubmissionResponse
import app.dogo.externalmodel.model.responses.TorteTroModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Repository class abstracting access to main trick video submission and feedback data resource.
 */
class TorteTroRepository(
    private val dogoApiClient: ApiService,
    private val timeUtils: Utilities,
    private val preferenceService: PreferenceService,
    private val externalScope: CoroutineScope = GlobalScope
) {

    private val cache = TorteTroCache()

    /**
     * Holds whether the list last stored by updateCache had a submission flagged with new
     * feedback; it is set with postValue, so it can be updated from any thread.
     */
    val newFeedback = MutableLiveData<Boolean>(false)

    /**
     * Deferred result of the latest background sync, paired with the dog id below; reads join it
     * only while it is still active.
     */
    private var syncJob: Deferred<List<TorteTroModel>>? = null

    private var syncJobDogId: String? = null

    // ---- trick feedback, video submission ----

    suspend fun getAllTrainerFeedbacks(
        dogId: String,
        forceRemote: Boolean = false,
        updateTimeMs: Long = 0
    ): List<TorteTroModel> {
        val searchJob = syncJob
        // A completed job is not joined; its result is already cached, so the fetch below can
        // serve it from the cache.
        if (searchJob != null && searchJob.isActive && syncJobDogId == dogId) {
            // While a background sync is running for the same dog, callers share its result
            // instead of sending a second request.
            return searchJob.await()
        }
        return fetchTrainerFeedbacks(dogId, forceRemote, updateTimeMs)
    }

    private suspend fun fetchTrainerFeedbacks(dogId: String, forceRemote: Boolean, updateTimeMs: Long): List<TorteTroModel> {
        val cached = cache.getIfValid(dogId, timeUtils.getNowMillis())
        // The API is used when a remote read is forced, when no valid entry exists for this dog,
        // or when the cached latest submission is older than updateTimeMs.
        if (!forceRemote && cached != null && !cache.isLatestSubmissionBefore(updateTimeMs)) {
            return cached
        }
        return syncRemoteTorteTro(dogId)
    }

    private suspend fun syncRemoteTorteTro(dogId: String): List<TorteTroModel> {
        return updateCache(dogId, dogoApiClient.getAllActiveTorteTro(dogId))
    }

    private fun updateCache(dogId: String, data: ProfileTrickSubmissionResponse): List<TorteTroModel> {
        // exams_v2 is a map; only its values are kept, in the map's iteration order.
        val trickFeedback = data.exams_v2.values
        val listOf = trickFeedback.toList()
        cache.set(dogId, timeUtils.getNowMillis(), listOf)
        newFeedback.postValue(listOf.any { it.examSubmission?.hasNewFeedback == true })
        return listOf
    }

    /**
     * Clears the cache and, when a dog id is given, reloads its feedback in the background.
     */
    fun sync(dogId: String? = null) {
        // Cleared even without a dog id, so the next read for any dog goes to the API.
        cache.clear()
        if (!dogId.isNullOrBlank()) {
            syncInBackground(dogId)
        }
    }

    private fun syncInBackground(dogId: String) {
        // A failure in the async block propagates to this launch and is reported by
        // TorteTroExceptionHandler; callers awaiting syncJob receive the same exception.
        externalScope.launch(TorteTroExceptionHandler(CoroutineExceptionHandler)) {
            syncJobDogId = dogId
            syncJob = async {
                syncRemoteTorteTro(dogId)
            }
        }
    }

    suspend fun getTorteTroHistory(dogId: String, trickId: String): List<TorteTroSubmissionModel> {
        val history = dogoApiClient.getTorteTroHistory(dogId, trickId)
        // Newest submission time in the history, 0 when it is empty; if the cached latest
        // submission predates it, the cache is dropped so the next read refetches.
        val lastUpdateTimeMs = history.examHistory.maxOfOrNull { it.timestamp } ?: 0L
        clearIfStale(lastUpdateTimeMs)
        return history.examHistory
    }

    private fun clearIfStale(lastUpdateTimeMs: Long) {
        if (cache.isLatestSubmissionBefore(lastUpdateTimeMs)) {
            cache.clear()
        }
    }

    suspend fun getTrickVideoSubmissions(
        dogId: String,
        forceRemote: Boolean = false,
        updateTimeMs: Long = 0): List<TorteTroSubmissionModel> {
        return getAllTrainerFeedbacks(dogId, forceRemote, updateTimeMs).mapNotNull { it.examSubmission }
    }

    suspend fun saveTorteTroReviewed(dogId: String, trickId: String): List<TorteTroSubmissionModel> {
        val data = dogoApiClient.updateTranerFeedbackBadge(dogId, trickId)
        // The badge update returns the full submission list, which replaces the cached one.
        return updateCache(dogId, data).mapNotNull { it.examSubmission }
    }

    suspend fun saveUsersTorteTroGiven(dogId: String, trickId: String, submissionId: String) {
        val data = dogoApiClient.updateUserTorteTroSubmittedFlag(dogId, trickId, submissionId)
        updateCache(dogId, data)
    }

    suspend fun deleteTrickVideoSubmission(dogId: String, trickId: String, submissionId: String) {
        dogoApiClient.deleteTrickVideoSubmission(dogId, trickId, submissionId)
        // Called without a dog id, so this only clears the cache and nothing reloads until the
        // next read.
        sync()
    }

    suspend fun submitTrickVideo(
        dogId: String,
        trickId: String,
        submissionId: String,
        isConsentAllowed: Boolean
    ): ProfileTrickSubmissionResponse {
        val submissionData = SubmitExamRequest(isConsentAllowed)
        val data = dogoApiClient.submitTrickVideo(dogId, trickId, submissionId, submissionData)
        updateCache(dogId, data)
        return data
    }

    /**
     * The dog mastered its first trick: trainer feedback (video submissions) is open from now on.
     */
    @Suppress("UNUSED_PARAMETER")
    fun markDogTrained(dogId: String) {
        // The dog id is ignored; the flag is a single preference and is not tied to any dog.
        preferenceService.setTorteTroEnabled(true)
    }
}
