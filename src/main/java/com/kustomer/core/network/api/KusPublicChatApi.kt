/*
 * Retrofit calls for the org's chat setup. Each one suspends and returns the parsed body, and
 * throws when the request fails.
 */
package com.kustomer.core.network.api

import com.kustomer.core.models.KusChatSetting
import com.kustomer.core.models.KusSchedule
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The org's public chat configuration: widget settings and business schedules. */
internal interface KusPublicChatApi {
    /**
     * A null brandId leaves the parameter out of the URL.
     */
    @GET("/c/v1/chat/settings")
    suspend fun getChatSettings(@Query("brandId") brandId: String?): KusChatSetting

    @GET("/c/v1/chat/business-schedules/{scheduleId}")
    suspend fun getBusinessSchedule(@Path("scheduleId") scheduleId: String): KusSchedule
}
