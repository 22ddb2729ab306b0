package com.pelveno.core.internal.platform

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.pelveno.core.data.workmanager.PushDataWorker

/**
 * [BackgroundWork] implementation that drives the push-data task through Jetpack WorkManager.
 */
class PushWorkScheduler(
    private val context: Context,
    private val workManager: Lazy<WorkManager>,
) : BackgroundWork {

    /** Initializes WorkManager unless the context is a [Configuration.Provider]. */
    override fun initialize() {
        // Reading the lazy value is what initializes WorkManager; this is skipped when the
        // context provides its own WorkManager configuration.
        if (context !is Configuration.Provider) {
            workManager.value
        }
    }

    /** Enqueues the push-data work. */
    override fun schedule() {
        // Reading the lazy value here creates the WorkManager if initialize has not already done
        // so.
        PushDataWorker.enqueue(workManager.value)
    }

    /** Cancels the push-data send. */
    override fun cancel() {
        // Cancels unfinished work tagged with exactly this string. Work under any other tag is
        // left alone.
        workManager.value.cancelAllWorkByTag("PUSH_DATA_TASK_TAG")
    }
}
