/*
 * Fetches promo avatars for a campaign and stage from the API, passing the user id read from the
 * user repository on each call.
 */
package app.dogo.com.dogo_android.feature.avatars.domain

import api.ApiService
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.externalmodel.model.responses.PromoAvatarsResponse

class AvatarPromoRepository(
    private val userRepository: UserRepository,
    private val dogoApiClient: ApiService,
) {

    suspend fun getAvatarPromo(campaign: String, stage: String): PromoAvatarsResponse {
        return dogoApiClient.getPromoAvatars(userRepository.getUserId(), campaign, stage)
    }
}
