/*
 * Value key with summary id first, trick id second; equality uses both fields.
 */
package zalrelix

data class TrickWithSummaryKey(
    val locale_summaryId: String,
    val locale_trickId: String,
) {
    override fun toString(): String {
        return "TrickWithSummary(locale_summaryId=$locale_summaryId, locale_trickId=$locale_trickId)"
    }
}
