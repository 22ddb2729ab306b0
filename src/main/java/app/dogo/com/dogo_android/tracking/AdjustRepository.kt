/*
 * Sets up the Adjust SDK once, at construction, with the first session delay turned on, then keeps
 * the Adjust id copied into Purchases and push tokens sent to Adjust. The delay gate ends that
 * delay exactly once: either on the first setUserId call or when its watchdog times out.
 * getDeeplink resolves an incoming intent through Adjust, with a time cap.
 */
package app.dogo.com.dogo_android.tracking

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PushTokenProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustDeeplink
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class AdjustRepository(
    private val application: Application,
    private val purchases: Purchases,
    private val pushTokenProvider: PushTokenProvider,
    authService: AuthService,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {
    companion object

    /**
     * With the gate's default timeout, the watchdog ends the delay after 10 seconds if no user has
     * been identified by then.
     */
    private val delayGate =
        AdjustFirstSessionDelayGate(
            scope = scope,
            onDelayEnded = { Adjust.endFirstSessionDelay() },
        )

    init {
        val config =
            AdjustConfig(
                application,
                "YOUR_ADJUST_APP_TOKEN",
                AdjustConfig.ENVIRONMENT_PRODUCTION,
                true,
            )
        config.setLogLevel(LogLevel.SUPPRESS)
        // Each attribution change fetches the adid again, so Purchases receives the current value.
        config.setOnAttributionChangedListener { attribution: AdjustAttribution? ->
            fetchAdjustId()
        }
        config.setExternalDeviceId(authService.getUid())
        config.enableFirstSessionDelay()

        Adjust.initSdk(config)

        // The watchdog starts only after initSdk, so its timeout is counted from SDK start.
        delayGate.startWatchdog()
        fetchAdjustId()
        registerPushToken()
    }

    private fun registerPushToken() {
        // The collection runs on the repository scope for as long as the token flow emits. Null
        // tokens are skipped.
        scope.launch {
            pushTokenProvider.tokenObservable.filterNotNull().collect { token ->
                Adjust.setPushToken(token, application)
            }
        }
    }

    private fun fetchAdjustId() {
        Adjust.getAdid { adid -> storeAdjustId(adid) }
    }

    private fun storeAdjustId(adid: String?) {
        // A null adid is ignored. Otherwise device identifiers are collected before the Adjust ID
        // is set.
        adid?.let {
            purchases.collectDeviceIdentifiers()
            purchases.setAdjustID(it)
        }
    }

    /**
     * Returns null if the intent has no data, if its host does not end with the domain, or if
     * nothing resolves within 10 seconds. The resolved string is rebuilt so that its first path
     * segment becomes the host.
     */
    suspend fun getDeeplink(intent: Intent): Uri? =
        AdjustDeeplinkUtils.pendingLinkWrapper(intent, "deeplinks.example", 10) { uri, callback ->
            Adjust.processAndResolveDeeplink(
                AdjustDeeplink(uri), application, callback::invoke
            )
        }

    fun setUserId(userId: String) {
        Adjust.addGlobalCallbackParameter("userId", userId)
        // The external device id is replaced only while the delay is still open. Later calls only
        // update the global callback parameter, and the gate call after this one is then a no-op.
        if (delayGate.isDelaying()) {
            Adjust.setExternalDeviceIdInDelay(userId)
        }
        delayGate.onUserIdentified()
    }

    fun trackEvent(token: String, revenue: Double?, currency: String?) {
        val event = AdjustEvent(token)
        // Revenue is attached only when both the amount and the currency are present.
        if (revenue != null && currency != null) {
            event.setRevenue(revenue, currency)
        }
        Adjust.trackEvent(event)
    }
}
