package app.dogo.com.dogo_android.feature.fi.offer.data

import api.ApiService
import app.dogo.com.dogo_android.debug.DebugGiftController
import app.dogo.externalmodel.model.responses.FiGiftResponse
import app.dogo.externalmodel.model.responses.FiGiftStateResponse
import logging.ErrorReporter

/**
 * Fetches, claims and grants the dog parent's Fi gift over the network.
 */
class FiGiftRepository(
    private val dogoApiClient: ApiService,
    private val debugOverride: DebugGiftController
) {

    /**
     * Grants the dog parent's Fi gift, then clears the debug gift override.
     */
    suspend fun grantGift(): FiGiftStateResponse {
        val state = dogoApiClient.grantFiGift()
        // Runs only after grantFiGift returns. If the grant throws, the override stays set and
        // keeps answering fetches.
        debugOverride.clearGiftOverride()
        return state
    }

    /**
     * Claims the dog parent's Fi gift.
     */
    suspend fun claimGift(): FiGiftStateResponse = dogoApiClient.claimFiGift()

    /**
     * Fetches the dog parent's Fi gift, answered from the debug override when one is set.
     */
    suspend fun fetchGift(): FiGiftResponse {
        // While an override is set, getFiGift is never called, so the network is skipped entirely.
        debugOverride.getDebugGift()?.let { override ->
            ErrorReporter.log("Fi gift answered by debug override: state=%s", override.state)
            return override
        }
        return dogoApiClient.getFiGift()
    }

    /**
     * Reports whether a debug override is answering gift fetches.
     */
    fun hasDebugOverride(): Boolean = debugOverride.getDebugGift() != null
}
