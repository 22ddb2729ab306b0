/*
 * Loads a stored insurance offer table for a partner, trigger and the user's locale, returning the
 * first match across markets or null.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.data

import app.dogo.android.persistencedb.room.dao.InsuranceOfferDao
import app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService

class InsuranceOfferTableRepository(
    private val preferenceService: PreferenceService,
    private val insuranceOfferTableDao: InsuranceOfferDao,
) {
    companion object {}

    suspend fun getTable(
        partnerId: String,
        triggerId: String,
        marketId: String,
    ): InsuranceOfferTableEntity? {
        val locale = LocaleMapper.toLocaleKey(preferenceService.getLocale())
        // Try the given market first, then fall back to the default table
        listOf(marketId.trim(), "default")
            .filter { it.isNotBlank() }
            .distinct()
            .forEach { market ->
                insuranceOfferTableDao.findOffer(partnerId, market, triggerId, locale)?.let { return it }
            }
        // Reached only when no candidate market has a row for this partner, trigger and locale.
        return null
    }
}
