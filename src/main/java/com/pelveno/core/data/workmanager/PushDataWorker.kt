package com.pelveno.core.data.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pelveno.core.di.SyncProviderHolder
import com.pelveno.core.internal.action.sync.StepFactory

/**
 * Sends the SDK's unsent data in the background once the device is online. A failed or aborted
 * sync is retried by WorkManager with back-off.
 */
internal class PushDataWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val outcome = syncProvider.create().invoke()
        return when {
            outcome.getOrNull()?.isSuccessful == true -> Result.success()
            else -> Result.retry()
        }
    }

    companion object {
        const val TAG = "PUSH_DATA_TASK_TAG"

        /**
         * Where the worker takes its sync from. Until the SDK's component sets its own, the no-data
         * sync is used.
         */
        @Volatile
        var syncProvider: StepFactory = SyncProviderHolder

        /** One pending send at a time: a new request replaces a queued one. */
        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequestBuilder<PushDataWorker>()
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
                )
                .addTag(TAG)
                .build()
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
