/*
 * Shows a debug screen that renders a single breed health conditions item, filled with fixed
 * Dachshund data, inside the generic survey view. The screen has one primary CTA and a back-only
 * toolbar. Both the next and back callbacks lead to closeScreen, which pops back to the tag
 * carried by the screen key.
 */
package app.dogo.com.dogo_android.debug

import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.survey_v2.ui.content.compose.SurveyGenericView
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.popBackToTag
import fragment.base.BaseFragment
import insurance.viewdata.BreedHealthConditionsViewData as BreedHealthConditions
import app.dogo.resources.ResourceIds2
import app.onboarding.survey.GenericSurveyScreenData
import app.onboarding.survey.OnboardingSurveyToolbarConfigs
import app.onboarding.survey.SurveyCtaButton
import app.onboarding.survey.SurveyCtaSectionData
import app.onboarding.survey.SurveyItem

class BreedHealthConditionsDebugFragment : BaseFragment() {

    /**
     * Never changes, so isCallbackEnabled always reports true.
     */
    private val showTopBar = true
    /**
     * Supplies fragmentReturnTag, the back stack tag that closeScreen returns to.
     */
    private val screenKey: BreedHealthConditionsDebugScreen by ScreenKeyArgumentDelegate()

    private fun closeScreen() {
        // If the fragment is no longer attached, activity is null and the call does nothing, so
        // the screen stays where it is.
        activity?.popBackToTag(screenKey.fragmentReturnTag)
    }

    /**
     * Builds a new data object on each call but reuses the same dachshundBreed instance. The
     * result holds exactly one content component and only a primary button, labelled from a string
     * resource.
     */
    private fun buildContentState(): GenericSurveyScreenData {
        return GenericSurveyScreenData(
            initialContentComponents = listOf(
                SurveyItem.BreedHealthConditions(
                    data = dachshundBreed
                )
            ),
            initialSurveyCtaSectionData = SurveyCtaSectionData(
                primaryButton = SurveyCtaButton.Primary(
                    true,
                    SurveyCtaButton.CtaButtonLabel.StringRes(ResourceIds2.primaryCtaLabel),
                    null,
                ),
            ),
            toolbarConfig = OnboardingSurveyToolbarConfigs.getBackOnlyConfig(),
        )
    }

    @Composable
    override fun ScreenContent() {
        // The state is rebuilt on every recomposition. Custom actions are ignored, so button
        // clicks and back presses are the only ways to close.
        SurveyGenericView(
            screenData = buildContentState(),
            progress = null,
            onCustomAction = { _ -> },
            onNext = { closeScreen() },
            onBack = { closeScreen() },
        )

    }

    /**
     * Returns the constant showTopBar, which is always true.
     */
    override fun isCallbackEnabled() = showTopBar

    private companion object {
        /**
         * Four conditions, each given as an id, a display name and a frequency text. The
         * illustration URL is a fixed string, and only the "1 in N" text differs between
         * conditions.
         */
        private val dachshundBreed = BreedHealthConditions(
            breedDisplayName = "Dachshund",
            illustrationUrl = "https://images.example/illustration-wrap.png",
            conditions = listOf(
                BreedHealthConditions.Condition("id_obesity", "Overweight or obesity", "1 in 4 Dachshunds"),
                BreedHealthConditions.Condition("id_ivdd", "Intervertebral disc disease", "1 in 5 Dachshunds"),
                BreedHealthConditions.Condition("id_ear_infections", "Ear infections", "1 in 5 Dachshunds"),
                BreedHealthConditions.Condition("id_skin_allergies", "Skin allergies", "1 in 7 Dachshunds"),
            )
        )
    }
}
