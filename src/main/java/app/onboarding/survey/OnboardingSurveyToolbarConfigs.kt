/*
 * Holds two fixed toolbar configurations, one showing skip and back and one showing only back, and
 * each getter returns the same instance every time.
 */
package app.onboarding.survey

object OnboardingSurveyToolbarConfigs {
    private val ALL_VISIBLE =
        OnboardingSurveyToolbarConfig(
            isSkipVisible = true,
            isBackVisible = true,
        )
    private val BACK_ONLY =
        OnboardingSurveyToolbarConfig(
            isSkipVisible = false,
            isBackVisible = true,
        )

    fun getBackOnlyConfig(): OnboardingSurveyToolbarConfig = BACK_ONLY

    fun getAllVisibleConfig(): OnboardingSurveyToolbarConfig = ALL_VISIBLE
}
