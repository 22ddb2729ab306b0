package com.pelveno.core.internal.platform

import android.content.Context
import androidx.work.WorkManager

/** The app's WorkManager, fetched on first use. */
internal object WorkManagerFactory {
    fun create(context: Context): Lazy<WorkManager> = lazy { WorkManager.getInstance(context.applicationContext) }
}
