/*
 * Models an offer table shown for one health event trigger: a title, an optional header row and
 * body rows, each row a list of blank, check, cross or text cells.
 */
package insurance.offer

data class UIInsuranceOfferTable(
    val trigger: HealthEventType,
    val title: String,
    val header: Row?,
    val rows: List<Row>,
) {
    sealed class Cell {
        data object BlankCell : Cell()

        data object CheckCell : Cell()

        data object CrossCell : Cell()

        data class TextCell(val value: String) : Cell()
    }

    data class Row(
        val cells: List<Cell>
    )
}
