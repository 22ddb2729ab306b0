package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.enums.SaveData
import app.dogo.com.dogo_android.repository.domain.TrainingTimeMetrics
import app.dogo.com.dogo_android.repository.local.TrainingTimeRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Library trick training time of the current dog: saves a trick's training duration and reads
 * the dog's training time metrics.
 */
class TrainingTimeInteractor(
    private val userRepository: UserRepository,
    private val trainingTimeRepository: TrainingTimeRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Saves the duration (when there is one) and returns the metrics that include it. */
    suspend fun getTrainingTimeMetrics(trainingDurationMs: Long, trickId: String): TrainingTimeMetrics {
        val durationSec = TimeUnit.MILLISECONDS.toSeconds(trainingDurationMs).toInt()
        if (durationSec <= 0) return trainingTimeRepository.getTimeMetrics()
        return trainingTimeRepository.saveTrainingTime(
            userRepository.getDogId(),
            SaveData.LibraryTrickSaveData(durationSec = durationSec, trickId = trickId),
        )
    }

    /** Saves a finished timer run in the background; a failure is only logged. */
    fun logTrickDuration(trainingDurationMs: Long, trickId: String) {
        scope.launch {
            runCatching { getTrainingTimeMetrics(trainingDurationMs, trickId) }.onFailure { Timber.e(it) }
        }
    }
}
