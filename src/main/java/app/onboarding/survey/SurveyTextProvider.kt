/*
 * Supplies a label plus a list of text items for survey content.
 */
package app.onboarding.survey

interface SurveyTextProvider {
    val label: String
    val items: List<String>
}
