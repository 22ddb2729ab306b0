/*
 * Describes an offer table as a title, an optional header row and body rows, each row a list of
 * cells.
 */
package app.dogo.android.persistencedb.room.entity

data class InsuranceOfferTableEntity(
    val contentfulId: String,
    val locale: String,
    val updatedAt: Long,
    val partnerId: String,
    val marketId: String,
    val triggerId: String,
    val title: String,
    val header: Row?,
    val rows: List<Row>
) {

    data class Row(val columns: List<Cell> = emptyList())

    /**
     * All cell fields default to null, so missing values stay null.
     */
    data class Cell(val type: String? = null, val textValue: String? = null, val iconValue: String? = null)

}
