/*
 * Removes the FCM push registrations PubNub holds for the given device token, suspending until
 * PubNub answers; success becomes Success(true), and any exception is logged and returned as an
 * Error.
 */
package com.kustomer.core.network.services

import com.kustomer.core.models.KusResult
import com.kustomer.core.utils.log.KusLog
import com.pubnub.api.enums.PNPushType

internal suspend fun KusPubnubService.deregisterDeviceForPushNotifications(deviceToken: String): KusResult<Boolean> {
    return try {
        _pushNotificationPubnub.removeAllPushNotificationsFromDeviceWithPushToken(
            PNPushType.FCM,
            deviceToken
        ).await()
        KusResult.Success(true)
    } catch (e: Exception) {
        KusLog.kusLogError("Error while de registering device token on pubnub", e)
        KusResult.Error(e)
    }
}
