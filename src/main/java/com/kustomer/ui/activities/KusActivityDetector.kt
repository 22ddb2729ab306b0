package com.kustomer.ui.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.kustomer.core.models.pubnub.KusPresenceEvent
import com.kustomer.core.providers.KusChatProvider

/**
 * Detects the presence of users by sending an event whenever the activity lifecycle owner
 * starts or stops.
 *
 * @property chatProvider The KusChatProvider instance
 */
class KusActivityDetector(val chatProvider: KusChatProvider): LifecycleObserver {
    /**
     * Presence goes offline on stop, not on pause, so an activity that is only partly covered
     * still reports online.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun offlineDetector() {
        chatProvider.sendPresenceActivity(KusPresenceEvent.OFFLINE)
    }

    /**
     * Each return to the foreground reports online again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onlineDetector() {
        chatProvider.sendPresenceActivity(KusPresenceEvent.ONLINE)
    }
}
