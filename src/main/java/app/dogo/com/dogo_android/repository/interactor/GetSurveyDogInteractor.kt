package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService

class GetSurveyDogInteractor(
  private val userRepository: UserRepository,
  private val authService: AuthService,
) {
  suspend fun getId(shouldGetOnboardingDog: Boolean): String = getDog(shouldGetOnboardingDog).id

  /** The survey's dog, found as [getId] finds it. */
  suspend fun getDog(shouldGetOnboardingDog: Boolean): DogProfile {
    userRepository.syncUser()
    val activeDogId = userRepository.getActiveDogId()
    var surveyDog = userRepository.dogProfiles()[activeDogId]
    val isActiveDogCreator = surveyDog?.creatorId == authService.uid
    // Outside onboarding, the active dog is used even when another user created it.
    if (shouldGetOnboardingDog && !isActiveDogCreator) {
      // Fall back to the first dog created by the current user
      surveyDog =
        userRepository
          .dogProfiles()
          .values
          .firstOrNull { it.creatorId == authService.uid }
    }
    // If no dog was found, the dog from loadDogProfile() is returned instead.
    return surveyDog ?: userRepository.loadDogProfile()
  }
}
