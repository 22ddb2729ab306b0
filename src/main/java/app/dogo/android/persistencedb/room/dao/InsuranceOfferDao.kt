/*
 * Room DAO for insurance offers, which are stored as rows and later looked up by a partner,
 * market, trigger and locale. count lets callers see whether the table holds any rows.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity

@Dao
interface InsuranceOfferDao {

    @Query("SELECT COUNT(*) FROM insurance_offers")
    suspend fun count(): Long

    @Insert
    suspend fun insertOffers(vararg tables: InsuranceOfferTableEntity)

    @Query(
        "SELECT * FROM insurance_offers WHERE partner_id = :partnerId AND " +
            "market_id = :marketId AND trigger_id = :triggerId AND locale = :locale"
    )
    /**
     * Returns null when no row matches all four values; if several match, Room returns the first
     * one.
     */
    suspend fun findOffer(
        partnerId: String,
        marketId: String,
        triggerId: String,
        locale: String,
    ): InsuranceOfferTableEntity?
}
