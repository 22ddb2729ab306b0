package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A remote rule set naming a screen the content store lacks is not used: the survey is left out and the onboarding goes on. */
@RunWith(RobolectricTestRunner::class)
class SurveyRuleSetMissingScreenTest {
    @After
    fun stopAppKoin() {
        FirebaseRemoteConfig.getInstance().serverValues.remove(SurveyContentFragmentTest.RULE_SET_KEY)
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aRuleSetNamingAMissingScreenIsLeftOut() {
        FirebaseRemoteConfig.getInstance().serverValues[SurveyContentFragmentTest.RULE_SET_KEY] = """{"startNodeId":"goal","surveyNodes":[
            {"nodeId":"goal","contentId":"id_goals_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"other"},
            {"nodeId":"other","contentId":"id_missing","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"}]}"""
        val activity = device.startOnboarding("""["survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        var asked = false
        assertTrue(device.awaitMain(30) {
            asked = asked || "SurveyContentFragment" in device.fragmentNames(activity)
            "CoursesListFragment" in device.fragmentNames(activity)
        })
        assertFalse(asked)
    }
}
