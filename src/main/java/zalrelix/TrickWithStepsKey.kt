/*
 * Value key with step id first, trick id second; equality uses both fields.
 */
package zalrelix

data class TrickWithStepsKey(
    val locale_stepId: String,
    val locale_trickId: String,
) {
    override fun toString(): String {
        return "TrickWithSteps(locale_stepId=$locale_stepId, locale_trickId=$locale_trickId)"
    }
}
