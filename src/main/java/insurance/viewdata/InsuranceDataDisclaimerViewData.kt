/*
 * Describes the insurance disclaimer text, its exclusion note and its two links as string resource
 * ids.
 */
package insurance.viewdata

data class InsuranceDataDisclaimerViewData(
    val fullTextRes: Int,
    val termsLink: Link,
    val privacyLink: Link,
    val exclusionNoteRes: Int,
) {
    data class Link(val textRes: Int, val urlRes: Int)
}
