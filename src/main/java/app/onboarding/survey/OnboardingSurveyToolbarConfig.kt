/*
 * Says whether the survey toolbar shows its skip and back buttons.
 */
package app.onboarding.survey

data class OnboardingSurveyToolbarConfig(
    val isSkipVisible: Boolean,
    val isBackVisible: Boolean,
)
