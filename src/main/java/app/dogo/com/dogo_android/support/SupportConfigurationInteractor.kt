/*
 * Collects the context a support session needs into one SupportConfigurationInfo: experiment
 * properties, dog profile, premium state, subscription tier, user id and login state. Callers can
 * add their own tags and properties on top of these.
 */
package app.dogo.com.dogo_android.support

import app.dogo.com.dogo_android.repository.interactor.IsDogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.RemoteConfigAnalyticsInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService

class SupportConfigurationInteractor(
	private val remoteConfigTrackerInteractor: RemoteConfigAnalyticsInteractor,
	private val userRepository: UserRepository,
	private val isDogPremiumInteractor: IsDogPremiumInteractor,
	private val subscribeInteractor: SubscribeInteractor,
	private val authService: AuthService
) {
	/**
	 * Each source is queried in turn on every call, so the result is current and never cached.
	 * Experiments are flattened into "key:value" pairs joined by ", ", so {a=1, b=2} becomes "a:1,
	 * b:2". Properties with null values are dropped before the non-null cast, so the `!!` cannot
	 * throw.
	 */
	suspend fun getConfiguration(
		customTags: List<String> = emptyList(),
		customProperties: Map<String, String?> = mutableMapOf()
	): SupportConfigurationInfo = SupportConfigurationInfo(
		experiments = remoteConfigTrackerInteractor.getExperimentUserProperties().map { "${it.key}:${it.value}" }.joinToString(),
		dogProfile = userRepository.getDogProfile(),
		isDogPremium = isDogPremiumInteractor.isDogPremium(),
		subscriptionTier = subscribeInteractor.getCustomerInfo().activeTierId,
		userId = authService.getUid(),
		isUserLoggedIn = authService.isUserLoggedIn(),
		isUserADogParent = userRepository.isUserADogParent(),
		customTags = customTags,
		customProperties = customProperties.filterValues { it != null }.mapValues { it.value!! },
	)
}
