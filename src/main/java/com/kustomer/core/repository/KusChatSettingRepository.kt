/*
 * Caches the chat settings after the first successful fetch. getChatSettings holds a mutex for the
 * whole read-or-fetch, so concurrent first callers wait and only one request is made. A failed
 * fetch is logged and returned as an error without caching, so the next call retries.
 */
package com.kustomer.core.repository

import com.kustomer.core.KustomerCore
import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusResult
import com.kustomer.core.models.KusSchedule
import com.kustomer.core.network.api.KusPublicChatApi
import com.kustomer.core.utils.log.KusLog
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The chat widget settings of the org (or of the chosen brand), fetched once and kept. */
class KusChatSettingRepository internal constructor(private val service: KusPublicChatApi) {
    private val lock = Mutex()
    private var settings: KusChatSetting? = null

    suspend fun getChatSettings(): KusResult<KusChatSetting> = lock.withLock {
        settings?.let { return@withLock KusResult.Success(it) }
        try {
            // The brand id is read from the SDK options at fetch time; a new brand only takes
            // effect after clear() drops the cached settings.
            service.getChatSettings(KustomerCore.kustomerOptions?.chatBrandId)
                .also { settings = it }
                .let { KusResult.Success(it) }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching chat settings", e)
            KusResult.Error(e)
        }
    }

    /**
     * Schedules are not cached; every call goes to the API.
     */
    suspend fun getBusinessSchedule(scheduleId: String): KusResult<KusSchedule> =
        try {
            KusResult.Success(service.getBusinessSchedule(scheduleId))
        } catch (e: Exception) {
            KusLog.kusLogError("Error while fetching business schedule $scheduleId", e)
            KusResult.Error(e)
        }

    fun clear() {
        settings = null
    }
}
