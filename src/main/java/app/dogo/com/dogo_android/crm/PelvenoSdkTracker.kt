package app.dogo.com.dogo_android.crm

import analytics.PelvenoTracker
import app.dogo.shared.pelveno.PelvenoEvent

/**
 * Hands the shared tracker's user updates and events to the CRM SDK. Fields without a value are
 * not sent.
 */
class PelvenoSdkTracker(private val pelvenoSdk: PelvenoSdk) : PelvenoTracker {
    override fun updateUser(externalUserId: String?, fields: Map<String, String?>) {
        pelvenoSdk.setUserAttributes(externalUserId, fields.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    }

    override fun sendEvent(event: PelvenoEvent) {
        pelvenoSdk.trackEvent(event.name, event.occurredAtMs, event.parameters)
    }
}
