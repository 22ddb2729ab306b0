/*
 * Three exclusive states, so a when over the sealed interface must cover Loading, Empty and
 * Result.
 */
package recap.share

import app.dogo.externalmodel.model.responses.RecapCampaignResponse

sealed interface RecapShareState {
    object Loading : RecapShareState
    object Empty : RecapShareState
    /**
     * Only Result holds campaign data, along with a share-in-progress flag.
     */
    data class Result(
        val data: RecapCampaignResponse,
        val isProcessingShare: Boolean,
    ) : RecapShareState
}
