package app.dogo.com.dogo_android.feature.insurance.offer.domain

import logging.ErrorReporter
import app.dogo.com.dogo_android.repository.local.BreedHealthIssueSetRepository

class BreedHealthIssueInteractor(
    private val breedHealthIssueSetRepository: BreedHealthIssueSetRepository,
    private val insuranceMarketInteractor: InsuranceMarketInteractor,
) {

    /**
     * Resolves the health profile for the given breed, falling back to the mixed-breed profile when the breed
     * has none. Resolves to null only when neither exists.
     */
    suspend fun getHealthProfile(breedId: String?): BreedHealthProfile? {
        // The market is read once and used for both the breed lookup and the fallback lookup.
        val insuranceMarket = insuranceMarketInteractor.resolveMarket()
        val profile = getProfile(breedId, insuranceMarket.marketId)
        if (profile != null) return profile

        ErrorReporter.logWarning("No breed health-issue set for breed %s, using the mixed-breed fallback", breedId)
        val mixedBreedProfile = getProfile(MIXED_BREED_ID, insuranceMarket.marketId)
        if (mixedBreedProfile != null) return mixedBreedProfile

        ErrorReporter.logError("No mixed-breed health-issue set either; breed %s resolves to nothing", breedId)
        return null
    }

    private suspend fun getProfile(breedId: String?, marketId: String): BreedHealthProfile? {
        // A null or blank breed id gives null, which leads to the mixed-breed fallback.
        val id = breedId?.takeIf { it.isNotBlank() } ?: return null
        // A stored set with no issues counts as missing, since BreedHealthProfile rejects an empty
        // list.
        return breedHealthIssueSetRepository.getBreedHealthIssueSet(id)
            ?.takeIf { it.healthIssues.isNotEmpty() }
            ?.toHealthProfile(marketId)
    }

    companion object {
        // Breed whose profile stands in when a breed has none of its own.
        private const val MIXED_BREED_ID = "id_Mutt_2"
    }
}
