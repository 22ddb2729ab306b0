/*
 * Holds a call-to-action section made of a required primary button, an optional text button, and a
 * visibility flag.
 */
package app.onboarding.survey

/**
 * withOverrides returns a copy and carries secondaryButton over unchanged.
 */
data class SurveyCtaSectionData(
    val isVisible: Boolean = true,
    val primaryButton: SurveyCtaButton.Primary,
    val secondaryButton: SurveyCtaButton.Text? = null,
) {
    // A null argument keeps the current value.
    fun withOverrides(
        primaryEnabled: Boolean?,
        sectionVisible: Boolean?,
    ) = copy(
        isVisible = sectionVisible ?: this.isVisible,
        primaryButton = primaryButton.copy(isEnabled = primaryEnabled ?: primaryButton.isEnabled),
    )
}
