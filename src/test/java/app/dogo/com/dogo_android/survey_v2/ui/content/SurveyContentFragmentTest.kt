package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.courses.list.CoursesListViewModel
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.resources.ResourceIds2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import courses.screen.CoursesListScreenData.CourseListState.RecommendedListData
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding survey: the remote rule set's questions (the dog's name, then a goal) are shown from the content store; once answered, the plan is generated from the answers and recommends the course they name, and the main screen after it names the dog.
 * The breed picked in it brings that breed's shipped health issues into the insurance benefits that follow.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyContentFragmentTest {
    @After
    fun stopAppKoin() {
        FirebaseRemoteConfig.getInstance().serverValues.remove(RULE_SET_KEY)
        org.koin.core.context.stopKoin()
    }

    @Test
    fun theSurveyAsksItsRuleSetsQuestionAndTheAnswerGeneratesThePlan() {
        FirebaseRemoteConfig.getInstance().serverValues[RULE_SET_KEY] =
            """{"startNodeId":"name","surveyNodes":[{"nodeId":"name","contentId":"id_dog_name_entry","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"goal"},{"nodeId":"goal","contentId":"id_goals_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"}]}"""
        val activity = device.startOnboarding("""["survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.awaitFragment(activity, "SurveyContentFragment")
        device.typeInto(activity, "", "Hazelnut")
        device.clickText(activity, "Next")
        assertTrue(device.awaitMain { device.composeTexts(activity).containsAll(listOf("Your goal?", "Learn the basics")) })

        // The rule set ends after the goal question: the answers are saved for the new user's dog and the plan recommends its course.
        device.clickText(activity, "Learn the basics")
        assertEquals(listOf("SurveyGenerationFragment"), device.awaitFragment(activity, "SurveyGenerationFragment"))
        assertEquals("CoursesListFragment", device.awaitFragment(activity, "CoursesListFragment", 30).last())
        val plan = activity.supportFragmentManager.fragments.last().heldViewModel<CoursesListViewModel>()
        assertTrue(device.awaitMain { plan.screenData.value?.listData is RecommendedListData })
        val list = plan.screenData.value!!.listData as RecommendedListData
        assertEquals(listOf("Puppy basics"), list.recommendedSection.courseList.map { it.course.name })
        assertEquals(listOf("Leash walking"), list.otherSection.courseList.map { it.course.name })

        // Past the plan, the main screen's header names the dog as the survey's answer did.
        activity.onBackPressedDispatcher.onBackPressed()
        val main = Robolectric.buildActivity(MainScreenActivity::class.java, device.awaitNextActivity(activity)).setup().get()
        assertTrue(device.awaitMain { "Hazelnut" in device.composeTexts(main) })
    }

    @Test
    fun theBreedPickedInTheSurveyShowsItsHealthRiskOnTheInsuranceBenefits() {
        FirebaseRemoteConfig.getInstance().serverValues[RULE_SET_KEY] =
            """{"startNodeId":"breed","surveyNodes":[{"nodeId":"breed","contentId":"id_dog_breed_entry","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"benefits"},""" +
                """{"nodeId":"benefits","contentId":"id_barkibu_explain_benefits_intro","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"}]}"""
        val activity = device.startOnboarding("""["survey","recommended"]""")
        device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
        device.awaitFragment(activity, "SurveyContentFragment")
        device.clickText(activity, "Beagle")
        // The benefits name the shipped beagle health issue that carries a cost scenario, with its prevalence.
        val risk = activity.getString(ResourceIds2.breedRiskCallout, "20", "Beagle", "Ear infections")
        assertTrue(device.composeTexts(activity).toString(), device.awaitMain { risk in device.composeTexts(activity) })
    }

    companion object {
        const val RULE_SET_KEY = "android_config_onboarding_v2_survey_rule_set"
    }
}
