package com.kustomer.core.providers

import com.kustomer.core.models.KusResult

/** Registers this device's push token for chat notifications, and removes it again. */
interface KusPushRegistrationProvider {
    suspend fun registerDeviceToken(token: String): KusResult<Boolean>

    suspend fun deregisterDeviceForPushNotifications(): KusResult<Boolean>
}
