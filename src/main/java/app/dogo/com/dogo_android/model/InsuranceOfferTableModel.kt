/*
 * Describes an insurance offer table read from Firestore: a title, source and market metadata, an
 * optional header row and ordered rows whose cells carry a type with text or icon values. Every
 * property has a default, so each class gets the no-argument constructor Firestore's object
 * mapping needs, and unknown document fields are ignored.
 */
package app.dogo.com.dogo_android.model

import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties

@Keep
@IgnoreExtraProperties
data class InsuranceOfferTableModel(
    val contentfulId: String = "",
    val locale: String = "",
    val updatedAt: Long = 0L,
    val partnerId: String = "",
    val marketId: String = "",
    val triggerId: String = "",
    val title: String = "",
    val header: Row? = null,
    val rows: List<Row> = emptyList()
) {
    /**
     * Any field may be absent, so readers must handle a null type, text or icon.
     */
    @Keep
    @IgnoreExtraProperties
    data class Cell(
        val type: String? = null,
        val textValue: String? = null,
        val iconValue: String? = null
    )

    @Keep
    @IgnoreExtraProperties
    data class Row(
        val columns: List<Cell> = emptyList()
    )
}
