package app.dogo.com.dogo_android.feature.recap.domain

import R2.DogoApiClient
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.externalmodel.model.responses.RecapCampaignResponse

class RecapCampaignInteractor(
    private val userRepository: UserRepository,
    private val dogoApiClient: DogoApiClient,
    private val unitPref: DeviceUnitPreferenceRepository,
) {

    suspend fun getData(campaign: String): RecapCampaignResponse {
        // Both values are read again on every call; nothing is cached here.
        val dogName = userRepository.getDogName()
        val unitType = unitPref.getLayoutComponentPreferences().distanceUnitType
        return dogoApiClient
            .getRecapCampaign(
                dogName,
                campaign,
                unitType.name.lowercase()
            )
    }
}
