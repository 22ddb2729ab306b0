package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding survey of a first launch with no usable remote rule set: the default rule set walks the survey screens shipped in
 * the content database. A class of its own, as each app start runs in a JVM of its own: a second survey start in one JVM
 * draws no Compose screen.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyDefaultRuleSetTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theDefaultRulesAskTheShippedFirstQuestionAndTheAnswerLeadsToItsNextScreen() {
        // A remote rule set naming a screen the content lacks is passed over for the default rules.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().serverValues[SurveyContentFragmentTest.RULE_SET_KEY] = """{"startNodeId":"goal",
            "surveyNodes":[{"nodeId":"goal","contentId":"id_goals_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"other"},
            {"nodeId":"other","contentId":"id_missing","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"}]}"""
        val activity = device.startOnboarding("""["survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.awaitFragment(activity, "SurveyContentFragment")
        assertTrue(device.awaitMain { device.composeTexts(activity).containsAll(listOf("Do you have a dog?", "Yes, a new dog", "Yes, for a while", "Not yet")) })

        // The rules send a dog parent of a while to the dog's name.
        device.clickText(activity, "Yes, for a while")
        assertTrue(device.awaitMain { device.composeTexts(activity).let { "What is your dog's name?" in it && "Do you have a dog?" !in it } })
    }
}
