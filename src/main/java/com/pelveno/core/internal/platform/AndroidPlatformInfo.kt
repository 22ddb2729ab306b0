/*
 * Gathers app, system and device facts for device registration from Android framework calls and
 * one shared AppVersionProvider. Version, OS and model values are read fresh on each call.
 * buildDevice joins the stored DeviceId fields with the push state, the current locale and time
 * zone, and a device category taken from the telephony service.
 */
package com.pelveno.core.internal.platform

import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.app.NotificationManagerCompat
import com.pelveno.core.RawResources
import com.pelveno.core.data.local.config.DeviceId
import com.pelveno.core.util.DateTimeUtils
import com.pelveno.core.util.DeviceProperties
import device.DeviceCategory
import device.DeviceInfo
import device.OsType
import java.util.Locale
import java.util.TimeZone

/** Collects platform facts for device registration from Android APIs. */
class AndroidPlatformInfo(private val context: Context) : PlatformInfo {

    /**
     * Shared by getAppInfo, getSystemInfo and buildDevice; each of their calls queries the package
     * manager again.
     */
    private val appVersionProvider = AppVersionProvider(context)

    override fun getAppInfo(): AppVersion {
        return appVersionProvider.getAppVersion()
    }

    override fun getAppName(): String? {
        return DateTimeUtils.readRawResource(context, RawResources.DEFAULT)
    }

    override fun getSystemInfo(): SystemInfo {
        // appVersion is the "name (code)" string, or null when the package lookup fails, whereas
        // getAppInfo falls back to an empty version instead. sdkInfo carries the package name.
        return SystemInfo(
            sdkInfo = context.packageName,
            osVersion = DeviceProperties.getOsVersion(),
            appVersion = appVersionProvider.getVersionString(),
            deviceModel = DeviceProperties.getDeviceModel(),
        )
    }

    override fun isNotificationChannelEnabled(channelId: String): Boolean {
        // Notifications must be enabled for the app; a missing channel is treated as enabled,
        // an existing one only if its importance is not NONE.
        val notificationManager = NotificationManagerCompat.from(context)
        // The && short-circuits, so the channel is looked up only when notifications are enabled
        // for the app.
        return notificationManager.areNotificationsEnabled() &&
            notificationManager.getNotificationChannelCompat(channelId)?.let {
                it.importance != NotificationManagerCompat.IMPORTANCE_NONE
            } ?: true
    }

    override fun buildDevice(
        deviceId: DeviceId,
        pushToken: String,
        pushSubscribed: Boolean,
    ): DeviceInfo {
        // languageCode is a BCP 47 tag such as "en-US" and timeZone a zone id such as
        // "Europe/Berlin"; advertisingId is always null here.
        return DeviceInfo(
            deviceId = deviceId.deviceId,
            deviceIdSuffix = deviceId.deviceIdSuffix,
            externalUserId = deviceId.externalUserId,
            pushToken = pushToken,
            pushSubscribed = pushSubscribed,
            category = getDeviceType(),
            osType = OsType.ANDROID,
            osVersion = DeviceProperties.getOsVersion(),
            deviceModel = DeviceProperties.getDeviceModel(),
            appVersion = appVersionProvider.getVersionString(),
            languageCode = Locale.getDefault().toLanguageTag(),
            timeZone = TimeZone.getDefault().toZoneId().id,
            advertisingId = null,
            email = deviceId.email,
            phone = deviceId.phone,
        )
    }

    private fun getDeviceType(): DeviceCategory {
        // If the telephony service is absent or not a TelephonyManager, the safe cast gives null
        // and the device counts as MOBILE.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                ?: return DeviceCategory.MOBILE
        return if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            // A device without a phone radio is treated as a tablet.
            DeviceCategory.TABLET
        } else {
            DeviceCategory.MOBILE
        }
    }
}
