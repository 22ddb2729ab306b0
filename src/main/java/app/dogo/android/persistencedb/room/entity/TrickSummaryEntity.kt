/*
 * Holds a localized trick summary with optional image and video; its key defaults to locale,
 * underscore, summaryId.
 */
package app.dogo.android.persistencedb.room.entity

data class TrickSummaryEntity(
    val summaryId: String,
    val image: String?,
    val videoId: String?,
    val steps: List<Step>,
    val locale: String,
    val updatedAt: Long,
    val locale_summaryId: String = "${locale}_$summaryId"
) {
    /**
     * Pairs each step's text with an icon type.
     */
    data class Step(
        val text: String,
        val iconType: String
    )
}
