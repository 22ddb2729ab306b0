// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk

import android.content.Context
import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList

// Records what it is given; no attribution server here, so there is no adid and a deep link resolves to itself.
object Adjust {
    @JvmStatic
    var config: AdjustConfig? = null
        private set
    @JvmStatic
    var pushToken: String? = null
        private set
    @JvmStatic
    var externalDeviceId: String? = null
        private set
    @JvmStatic
    var firstSessionDelayEnded = false
        private set
    @JvmStatic
    val globalCallbackParameters: MutableMap<String, String> = LinkedHashMap()
    @JvmStatic
    val trackedEvents: MutableList<AdjustEvent> = CopyOnWriteArrayList()

    @JvmStatic
    fun initSdk(adjustConfig: AdjustConfig) {
        // This only stores the config. The Adjust SDK starts tracking sessions here; this stub
        // sends nothing, and nothing in it calls the attribution listener.
        config = adjustConfig
        externalDeviceId = adjustConfig.deviceId
    }

    @JvmStatic
    fun endFirstSessionDelay() {
        // The Adjust SDK sends the activity it held back once the delay ends; this stub only sets
        // the flag.
        firstSessionDelayEnded = true
    }

    @JvmStatic
    fun setPushToken(token: String, context: Context) {
        pushToken = token
    }

    @JvmStatic
    fun getAdid(listener: OnAdidReadListener) {
        listener.onAdidRead(null)
    }

    @JvmStatic
    fun processAndResolveDeeplink(deeplink: AdjustDeeplink, context: Context, listener: OnDeeplinkResolvedListener) {
        listener.onDeeplinkResolved(deeplink.deeplink.toString())
    }

    @JvmStatic
    fun addGlobalCallbackParameter(key: String, value: String) {
        globalCallbackParameters[key] = value
    }

    @JvmStatic
    fun setExternalDeviceIdInDelay(externalDeviceId: String) {
        this.externalDeviceId = externalDeviceId
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents.add(event)
    }
}

class AdjustConfig(
    val context: Context,
    val appToken: String,
    val environment: String,
    val allowSuppressLogLevel: Boolean,
) {
    internal var level: LogLevel? = null
    internal var attributionListener: OnAttributionChangedListener? = null
    internal var deviceId: String? = null
    var firstSessionDelayEnabled = false
        private set

    fun setLogLevel(level: LogLevel) {
        this.level = level
    }

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener) {
        attributionListener = listener
    }

    fun setExternalDeviceId(id: String) {
        deviceId = id
    }

    fun enableFirstSessionDelay() {
        firstSessionDelayEnabled = true
    }

    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

class AdjustEvent(val eventToken: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }
}

class AdjustDeeplink(val deeplink: Uri)

class AdjustAttribution

enum class LogLevel { SUPPRESS }

fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution?)
}

fun interface OnAdidReadListener {
    fun onAdidRead(adid: String?)
}

fun interface OnDeeplinkResolvedListener {
    fun onDeeplinkResolved(resolvedLink: String)
}
