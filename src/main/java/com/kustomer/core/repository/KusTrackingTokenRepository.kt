package com.kustomer.core.repository

import com.kustomer.core.models.KusTrackingToken
import com.kustomer.core.utils.helpers.KusSharedPreferences

/**
 * The chat session token: kept in memory and in the SDK's preferences, so a restarted app reuses
 * the customer's session.
 */
class KusTrackingTokenRepository internal constructor(private val prefs: KusSharedPreferences) {

    private var cached: KusTrackingToken? = null

    val token: KusTrackingToken?
        get() = cached ?: prefs.getTrackingToken()?.takeIf { it.isNotBlank() }?.let {
            KusTrackingToken(token = it, verified = prefs.getTokenVerified() == true).also { restored -> cached = restored }
        }

    fun saveTrackingToken(token: KusTrackingToken) {
        cached = token
        prefs.setTrackingToken(token.token)
        prefs.setTokenVerified(token.verified)
    }

    fun setCustomerId(customerId: String) {
        cached = token?.copy(customerId = customerId)
    }

    fun clear() {
        cached = null
        prefs.setTrackingToken(null)
        prefs.setTokenVerified(null)
    }
}
