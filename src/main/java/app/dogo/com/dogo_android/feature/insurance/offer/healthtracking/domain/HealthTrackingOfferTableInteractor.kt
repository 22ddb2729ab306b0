package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain

import app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.data.InsuranceOfferTableRepository
import insurance.offer.HealthEventType
import insurance.offer.UIInsuranceOfferTable
import app.onboarding.InsuranceProvider

/**
 * Looks up the marketplace comparison table for a partner, a [trigger][HealthEventType] and the
 * resolved market, and maps it to the UI table.
 *
 * Collapses to `null` (no marketplace) when:
 * - no table is stored for (partner, trigger, market).
 * - the stored table has no rows.
 */
class HealthTrackingOfferTableInteractor(
    private val insuranceOfferTableRepository: InsuranceOfferTableRepository,
    private val insuranceMarketInteractor: InsuranceMarketInteractor,
) {
    /** The marketplace UI table for the partner + trigger in the resolved market, or `null`. */
    suspend fun getTable(
        partner: InsuranceProvider,
        trigger: HealthEventType,
    ): UIInsuranceOfferTable? {
        // The market key passed is the resolved market's currency, so a stored table is only found
        // when its market id equals that currency.
        val table = insuranceOfferTableRepository.getTable(
            partnerId = partner.id,
            triggerId = trigger.id,
            marketId = insuranceMarketInteractor.resolveMarket().currencyCode,
        ) ?: return null
        // A table with no rows counts as no marketplace, even when it has a title or header.
        if(table.rows.isEmpty()) return null

        return UIInsuranceOfferTable(
            trigger = trigger,
            title = table.title,
            header = table.header?.mapRow(),
            rows = table.rows.map { row -> row.mapRow() },
        )
    }

    /**
     * Cells keep their stored column order. Rows are not padded, so rows may differ in length.
     */
    private fun InsuranceOfferTableEntity.Row.mapRow(): UIInsuranceOfferTable.Row =
        UIInsuranceOfferTable.Row(columns.map { cell -> cell.mapCell() })

    // Unknown types and icons, and text without content, render as a blank cell.
    private fun InsuranceOfferTableEntity.Cell.mapCell(): UIInsuranceOfferTable.Cell = when (type) {
        "text" ->
            textValue?.takeIf { it.isNotBlank() }?.let { UIInsuranceOfferTable.Cell.TextCell(it) }
                ?: UIInsuranceOfferTable.Cell.BlankCell
        "icon" -> when (iconValue) {
            "check" -> UIInsuranceOfferTable.Cell.CheckCell
            "cross" -> UIInsuranceOfferTable.Cell.CrossCell
            else -> UIInsuranceOfferTable.Cell.BlankCell
        }
        else -> UIInsuranceOfferTable.Cell.BlankCell
    }

    private companion object
}
