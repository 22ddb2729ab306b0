package app.dogo.com.dogo_android.repository.local

import android.os.Bundle
import api.ApiService
import app.dogo.android.persistencedb.room.dao.DogEntityDao
import app.dogo.android.persistencedb.room.dao.UserEntityDao
import app.dogo.android.persistencedb.room.entity.DogEntity
import app.dogo.android.persistencedb.room.entity.PolicyEntity
import app.dogo.android.persistencedb.room.entity.UserCurrentDogIdUpdate
import app.dogo.android.persistencedb.room.entity.UserEntity
import app.dogo.com.dogo_android.enums.Gender
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.DogParentUIState
import app.dogo.com.dogo_android.repository.domain.toDogOwnerInvite
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.HouseholdStatus
import app.dogo.com.dogo_android.repository.domain.PartnerSource
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.temp.User
import app.dogo.externalmodel.model.RemoteDogModel
import app.dogo.externalmodel.model.requests.CreateDogInviteRequest
import app.dogo.externalmodel.model.requests.DogCreateRequest
import app.dogo.externalmodel.model.requests.UserPolicyUpdateRequest
import app.dogo.externalmodel.model.responses.CreateDogInviteResponse
import app.dogo.externalmodel.model.responses.UserApiModel
import relation.UserWithPolicies
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * The signed-in user and the user's dogs. The backend is the source; the user database keeps the
 * last copy, which the reads below are served from. The current dog is the user's
 * currentDogId, or the first dog when that is not one of the user's dogs.
 */
class UserRepository(
    private val userEntityDao: UserEntityDao,
    private val dogEntityDao: DogEntityDao,
    private val apiClient: ApiService,
    private val authService: AuthService,
    private val preferenceService: PreferenceService,
) : KoinComponent {
    private val subscribeInteractor: SubscribeInteractor by inject()

    /** Whether the user holds the premium entitlement, as the billing service reports it. */
    val isSubscribed: Boolean
        get() = runBlocking { subscribeInteractor.isSubscribed() }

    /**
     * The id the user's dog data is kept under: the current dog's id.
     */
    suspend fun getUserId(): String = getCurrentDogId()

    /**
     * The signed-in user's own id.
     */
    fun getCurrentUserId(): String = authService.uid

    suspend fun appUserIdOrThrow(): String = getCurrentDogId().ifEmpty { throw IllegalStateException("No dog for the signed-in user") }

    suspend fun getAuthToken(): String =
        authService.getIdToken() ?: throw IllegalStateException("No auth token for the signed-in user")

    suspend fun hasLocalUser(): Boolean = userEntityDao.userExists(getCurrentUserId())

    suspend fun isUserDataSynced(): Boolean = hasLocalUser()

    /**
     * Keeps a stored user row for the signed-in user with [dogId] as the current dog; a row already
     * stored is replaced only when [overwrite].
     */
    suspend fun saveUserState(overwrite: Boolean, dogId: String) {
        if (overwrite || !hasLocalUser()) userEntityDao.insertUser(UserEntity(getCurrentUserId(), dogId))
    }

    /**
     * Fetches the user from the backend and stores it with its dogs and policies.
     */
    suspend fun syncRemoteUserData() {
        saveUser(apiClient.getUserApiModel())
    }

    suspend fun syncUser() = syncRemoteUserData()

    suspend fun refreshUser() = syncRemoteUserData()

    suspend fun refreshDogProfile(dogId: String) {
        syncRemoteUserData()
    }

    /**
     * Stores [user] in place of the stored user; [currentDogId] overrides the user's own.
     */
    suspend fun saveUser(user: UserApiModel, currentDogId: String? = null) {
        val dogId = currentDogId ?: user.currentDogId ?: user.dogs.keys.firstOrNull().orEmpty()
        userEntityDao.fullInsert(
            UserWithPolicies(
                user = UserEntity(
                    id = user.id,
                    currentDogId = dogId,
                    abBucket = user.abBucket,
                    partnerSource = user.partnerSource,
                ),
                policies = user.policies.map { (id, status) -> PolicyEntity(id, status, user.id) },
            )
        )
        dogEntityDao.clearAndInsertDogs(*user.dogs.values.map { it.toEntity(user.id) }.toTypedArray())
    }

    /**
     * Stores a dog the backend returned after a change.
     */
    suspend fun saveDog(dog: UserApiModel.DogApiModel) {
        dogEntityDao.insertDogs(dog.toEntity(getCurrentUserId()))
    }

    suspend fun clearLocalUser() {
        userEntityDao.clearAll()
        dogEntityDao.clearDogs()
    }

    /**
     * Replaces the stored copy with the backend's (after a change such as a submitted survey); wiping it would leave
     * the reads that run alongside without a current dog.
     */
    suspend fun clearUser() = syncRemoteUserData()

    suspend fun savePartnerSource(partnerSource: String) {
        val user = userEntityDao.getUser(getCurrentUserId()) ?: return
        userEntityDao.insertUser(user.user.copy(partnerSource = partnerSource))
    }

    suspend fun updatePolicyStatus(policyId: String, status: String) {
        saveUser(apiClient.updatePolicies(UserPolicyUpdateRequest(mapOf(policyId to status))))
    }

    suspend fun isRoyalCaninEnabled(): Boolean =
        userEntityDao.getUser(getCurrentUserId())?.user?.partnerSource == PartnerSource.ROYAL_CANIN.id

    suspend fun isEmbarkUser(): Boolean =
        userEntityDao.getUser(getCurrentUserId())?.user?.partnerSource == PartnerSource.EMBARK.id

    suspend fun getCurrentDogId(): String {
        val dogs = dogEntityDao.getDogs()
        val currentDogId = userEntityDao.getCurrentDogId(getCurrentUserId())
        return dogs.firstOrNull { it.id == currentDogId }?.id ?: dogs.firstOrNull()?.id.orEmpty()
    }

    /** Read in a non-cancellable context, so the lookup finishes even when a caller's screen closes right after the call (Go to course). */
    suspend fun getDogId(): String = withContext(NonCancellable) { getCurrentDogId() }

    suspend fun getSelectedDogId(): String = getCurrentDogId()

    suspend fun getActiveDogId(): String = getCurrentDogId()

    suspend fun setCurrentDogId(dogId: String) {
        userEntityDao.updateCurrentDogId(UserCurrentDogIdUpdate(getCurrentUserId(), dogId))
    }

    suspend fun dogProfiles(): Map<String, DogProfile> =
        dogEntityDao.getDogs().associate { it.id to it.toDogProfile() }

    suspend fun getDogIds(): List<String> = dogEntityDao.getDogs().map { it.id }

    suspend fun fetchDogIds(): List<String> = getDogIds()

    suspend fun getDogProfileById(dogId: String): DogProfile =
        dogEntityDao.getDogById(dogId)?.toDogProfile() ?: throw NoSuchElementException("No dog with id $dogId")

    suspend fun getCurrentDogProfile(): DogProfile? {
        val dogId = getCurrentDogId()
        return dogEntityDao.getDogById(dogId)?.toDogProfile()
    }

    /**
     * The dog with [dogId], or the current dog.
     */
    suspend fun getDogProfile(dogId: String? = null): DogProfile =
        if (dogId != null) getDogProfileById(dogId) else getCurrentDogProfile() ?: throw NoSuchElementException("The user has no dog")

    /**
     * Whether the user shares the current dog with other parents (as the backend lists them);
     * UNKNOWN when there is no dog.
     */
    suspend fun getHouseholdStatus(): HouseholdStatus =
        HouseholdStatus.from(getCurrentDogProfile()?.let { getDogParents(it.id).size <= 1 })

    suspend fun getSelectedDogProfile(): DogProfile = getDogProfile()

    suspend fun getSelectedDog(): DogProfile = getDogProfile()

    /**
     * The current dog; a user who has none yet (a first launch's survey) gets an unnamed one from the backend.
     */
    suspend fun loadDogProfile(): DogProfile = getCurrentDogProfile()
        ?: apiClient.createDog(DogCreateRequest(RemoteDogModel())).let { syncRemoteUserData(); getDogProfile() }

    suspend fun fetchFirstDogProfile(): DogProfile? = dogEntityDao.getDogs().firstOrNull()?.toDogProfile()

    suspend fun getDogName(): String = getCurrentDogProfile()?.name.orEmpty()

    /**
     * Whether the current dog's profile is set up for sharing with dog parents: it has a breed and
     * a birthday.
     */
    suspend fun hasSetupCompleted(): Boolean =
        getCurrentDogProfile()?.let { it.birthdayTimeMs != null && (it.breedId != null || !it.customBreed.isNullOrEmpty()) } == true

    /** The dog parent feature (sharing a dog, the parents list) needs a signed-in account. */
    fun isDogParentFeatureEnabled(): Boolean = authService.isAuthenticated

    /**
     * True when the user has a dog whose profile is filled in (named); the unnamed dog a first launch gets is empty.
     */
    suspend fun isUserADogParent(): Boolean = dogEntityDao.getDogs().any { !it.name.isNullOrBlank() }

    suspend fun getDogParents(dogId: String): List<DogParentUIState.DogParent> {
        val userId = getCurrentUserId()
        return apiClient.getDogParents(dogId).parents.map { (id, parent) ->
            DogParentUIState.DogParent(
                id = id,
                name = parent.name.orEmpty(),
                isCreator = parent.isCreator,
                isYou = id == userId,
            )
        }
    }

    suspend fun createDogInvite(dogId: String): CreateDogInviteResponse =
        apiClient.createDogInvite(CreateDogInviteRequest(dogId))

    suspend fun getDogInvite(inviteId: String): DogParentInvitation =
        apiClient.getDogInvite(inviteId).toDogOwnerInvite()

    /** Accepts the invite; the returned user, now a parent of the dog, is stored. */
    suspend fun acceptDogInvite(inviteId: String) {
        saveUser(apiClient.acceptDogInvite(inviteId).user)
    }

    suspend fun removeDogParent(dogId: String, parentId: String) {
        apiClient.removeDogParent(dogId, parentId)
    }

    /**
     * Leaves a dog that another user created.
     */
    suspend fun removeUserFromDog(dogId: String, userId: String) {
        apiClient.removeDogParent(dogId, userId)
        forgetDog(dogId)
    }

    suspend fun deleteDog(dogId: String) {
        apiClient.deleteDog(dogId)
        forgetDog(dogId)
    }

    /**
     * Drops the dog from the stored user; when it was the current dog, the first remaining dog
     * becomes current.
     */
    private suspend fun forgetDog(dogId: String) {
        val wasCurrent = getCurrentDogId() == dogId
        dogEntityDao.deleteDog(dogId)
        if (wasCurrent) {
            setCurrentDogId(dogEntityDao.getDogs().firstOrNull()?.id.orEmpty())
        }
    }

    private fun UserApiModel.DogApiModel.toEntity(userId: String) = DogEntity(
        id = id,
        creatorId = creatorId,
        name = name,
        breedId = breedId,
        customBreed = customBreed,
        birthday = birthday,
        birthdayExact = birthdayExact,
        gender = gender,
        avatarUrl = avatarUrl,
        parentId = parentId.ifEmpty { userId },
        createTimeMs = createTimeMs,
    )

    private fun DogEntity.toDogProfile(): DogProfile {
        val birthdayDate = birthday?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val ageInMonths = birthdayDate?.let { ChronoUnit.MONTHS.between(it, LocalDate.now()).toInt() }
        return DogProfile(
            id = id,
            name = name.orEmpty(),
            creatorId = creatorId,
            breedId = breedId,
            customBreed = customBreed,
            breedName = customBreed.orEmpty(),
            birthdayTimeMs = birthdayDate?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli(),
            birthdayExact = birthdayExact,
            gender = Gender.fromTag(gender),
            avatar = avatarUrl.orEmpty(),
            ageInMonths = ageInMonths,
            createTimeMs = createTimeMs,
        )
    }

    /**
     * Whether the stored user accepted the marketing emails policy (the newsletter benefits
     * screen's consent).
     */
    fun isNewsletterSubscribed(): Boolean = runBlocking {
        userEntityDao.getUser(getCurrentUserId())?.policies
            ?.any { it.id == "marketing_emails_v1" && it.status == User.ConsentStatus.ACCEPTED.value } == true
    }

    /**
     * Deletes all of the user's data on the backend; a failed request throws.
     */
    suspend fun deleteUserAccount() {
        val response = apiClient.deleteAllUserData()
        if (!response.isSuccessful) throw HttpException(response)
    }

    /**
     * The language the sign-in service sends the user's emails in.
     */
    suspend fun updateLanguage(language: String) {
        authService.setLanguageCode(language)
    }

    /**
     * The user allowed notifications: the stored user is synced again in the background, so the screens read the
     * state the backend now holds for this device.
     */
    fun onNotificationPermissionGranted() {
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { runCatching { syncRemoteUserData() } }
    }

    /**
     * Whether the user has closed a paywall (the offer that unlocks the helpline) at least once: the close count the
     * paywalls store.
     */
    fun isHelplineDismissed(): Boolean = preferenceService.getCloseCount() > 0

    /** The language the user chose for the app; the device's when none is stored. */
    fun getUserLocale(): String? = preferenceService.getLanguage()

    private var savedState = Bundle()

    /** Keeps the user state an activity saved, to hand it back when the activity is recreated. */
    fun saveState(bundle: Bundle) {
        savedState = bundle
    }

    fun getSavedState(): Bundle = savedState
}
