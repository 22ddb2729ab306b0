/*
 * Builds the support customer from three sources: the support configuration, the user's auth
 * record and the saved locale. getCustomer requires a non-blank user id and throws when there is
 * none. Other fields become null, or take a fallback value, when their source is missing or blank.
 */
package app.dogo.com.dogo_android.support.dogocx

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.support.SupportConfigurationInteractor
import app.dogo.support.DogoSupportCustomer

class DogoCxCustomerInteractor(
    private val supportConfigurationInteractor: SupportConfigurationInteractor,
    private val authService: AuthService,
    private val preferenceService: PreferenceService,
) {

    suspend fun getCustomer(): DogoSupportCustomer {
        val configuration = supportConfigurationInteractor.getConfiguration()
        // A blank user id counts as missing, just like an empty one.
        val userId = configuration.userId.takeIf(String::isNotBlank)
            ?: throw DogoCxCustomerUnavailableException()
        val authRecord = authService.getUserAuthRecord()
        // A blank e-mail becomes null, so it is neither sent nor used as the name fallback.
        val email = authRecord?.email?.takeIf(String::isNotBlank)
        // Falls back to the e-mail and then to the user id when no display name is set
        val fullName = authRecord?.displayName?.takeIf(String::isNotBlank)
            ?: email
            ?: userId

        return DogoSupportCustomer(
            externalId = userId,
            name = fullName,
            email = email,
            language = LocaleMapper.map(preferenceService.getLocale()),
            platform = "android",
            premium = configuration.isDogPremium == true,
            dogName = configuration.dogProfile?.name?.takeIf(String::isNotBlank),
            dogBreed = configuration.dogProfile?.let(::resolveBreedName),
        )
    }

    /**
     * Returns a non-blank custom breed first, otherwise a non-blank breed title, otherwise null.
     * For example, a null custom breed with the title "Beagle" gives "Beagle".
     */
    private fun resolveBreedName(
        dogProfile: DogProfile
    ): String? {
        return dogProfile.customBreed?.takeIf(String::isNotBlank)
            ?: dogProfile.breedTitle.takeIf(String::isNotBlank)
    }

    companion object
}
