package app.dogo.com.dogo_android.service

import api.ApiService
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.temp.Promotions.PromotionOffer
import app.dogo.externalmodel.model.responses.UserApiModel
import kotlinx.coroutines.runBlocking

/**
 * The signed-in user as last fetched from the backend, kept for the session. The user database
 * (UserRepository) keeps the stored copy of the user and the dogs.
 */
class UserLocalCacheService(
    private val apiClient: ApiService,
    private val userRepository: UserRepository,
    private val authService: AuthService,
    private val preferenceService: PreferenceService,
) {
    @Volatile
    private var cachedUser: UserApiModel? = null

    /**
     * The cached user; before the first fetch, a user with only the signed-in id.
     */
    fun getUser(): UserApiModel = cachedUser ?: UserApiModel(id = authService.uid)

    suspend fun fetchUser(): UserApiModel = apiClient.getUserApiModel().also { saveUser(it) }

    suspend fun syncUserData() {
        fetchUser()
    }

    suspend fun saveUser(user: UserApiModel) {
        userRepository.saveUser(user)
        cachedUser = user
    }

    /**
     * A partner (Embark) sign-in: the partner's dog becomes the user's current dog.
     */
    suspend fun syncEmbarkDog(userId: String, dogId: String) {
        userRepository.setCurrentDogId(dogId)
    }

    fun isCacheValidFor(uid: String?): Boolean = cachedUser?.id == uid

    fun hasDogs(): Boolean = runBlocking { userRepository.getDogIds().isNotEmpty() }

    /**
     * The user model carries no claimed promotions, so none counts as claimed; the backend refuses
     * a second redemption.
     */
    fun isPromotionClaimed(offer: PromotionOffer): Boolean = false

    fun resetTrainingReminderPrompt() {
        preferenceService.setReminderShownTimestamp(0L)
    }
}
