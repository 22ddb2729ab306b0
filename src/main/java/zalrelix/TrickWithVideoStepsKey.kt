/*
 * Value key of step id then trick id; printed text omits the Key suffix.
 */
package zalrelix

data class TrickWithVideoStepsKey(
    val locale_stepId: String,
    val locale_trickId: String,
) {
    override fun toString(): String {
        return "TrickWithVideoSteps(locale_stepId=$locale_stepId, locale_trickId=$locale_trickId)"
    }
}
