/*
 * Fetches a recap campaign from the API for the current dog, passing the device's distance unit so
 * the response can match it.
 */
package app.dogo.com.dogo_android.feature.recap.domain

import api.DogoApiClient
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.externalmodel.model.responses.RecapCampaignResponse

class RecapCampaignInteractor(
    private val userRepository: UserRepository,
    private val dogoApiClient: DogoApiClient,
    private val unitPref: DeviceUnitPreferenceRepository,
) {

    suspend fun getData(campaign: String): RecapCampaignResponse {
        val dogId = userRepository.getCurrentDogId()
        // Both the dog id and the unit are read on every call, so a dog or unit change takes
        // effect on the next fetch.
        val unitType = unitPref.getUnitPreferences().distanceUnitType
        return dogoApiClient
            .getRecapCampaign(
                dogId,
                campaign,
                unitType.name.lowercase()
            )
    }
}
