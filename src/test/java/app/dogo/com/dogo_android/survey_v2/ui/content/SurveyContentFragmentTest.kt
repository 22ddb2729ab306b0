package app.dogo.com.dogo_android.survey_v2.ui.content

import app.dogo.android.persistencedb.room.dao.SurveyScreenDao
import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.courses.list.CoursesListViewModel
import app.dogo.com.dogo_android.service.PreferenceService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import courses.screen.CoursesListScreenData.CourseListState.RecommendedListData
import device.heldViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding survey: the question that the remote rule set starts with is shown from the content store; once
 * answered, the plan is generated from the answers and recommends the course they name.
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
        // Every screen the rule set names is in the content.
        val activity = startSurvey("""{"nodeId":"other","contentId":"id_other","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"}""")
        device.awaitFragment(activity, "SurveyContentFragment")
        assertTrue(device.composeTexts(activity).toString(), device.awaitMain { device.composeTexts(activity).containsAll(listOf("Your goal?", "Learn the basics")) })

        // The rule set ends after its one question: the answer is saved for the new user's dog and the plan recommends its course.
        device.clickText(activity, "Learn the basics")
        assertEquals(listOf("SurveyGenerationFragment"), device.awaitFragment(activity, "SurveyGenerationFragment"))
        assertEquals("CoursesListFragment", device.awaitFragment(activity, "CoursesListFragment", 30).last())
        val plan = activity.supportFragmentManager.fragments.last().heldViewModel<CoursesListViewModel>()
        assertTrue(device.awaitMain { plan.screenData.value?.listData is RecommendedListData })
        val list = plan.screenData.value!!.listData as RecommendedListData
        assertEquals(listOf("Puppy basics"), list.recommendedSection.courseList.map { it.course.name })
        assertEquals(listOf("Leash walking"), list.otherSection.courseList.map { it.course.name })
    }

    companion object {
        const val RULE_SET_KEY = "android_config_onboarding_v2_survey_rule_set"
    }
}

/** Content holds two questions; the remote rule set starts at the goal question and names [otherNode] beside it. */
internal fun startSurvey(otherNode: String): app.dogo.com.dogo_android.onboarding_v2.OnboardingActivityV2 {
    val language = get<PreferenceService>(PreferenceService::class.java).surveyLanguageCode()
    runBlocking {
        // The content holds the goal question and one more.
        get<SurveyScreenDao>(SurveyScreenDao::class.java).insertSurveyScreens(*listOf("id_goal" to "Your goal?", "id_other" to "Another question?").map { (id, title) ->
            SurveyScreenEntity(
                id = id, type = "SingleChoice", titleImageUrl = null, topTitle = title, topSubtext = null, questionId = id,
                descriptionList = null, localisedImageUrl = null, bottomTitle = null, bottomSubtext = null, primaryButtonLabel = "Next",
                secondaryButtonLabel = null, testimonials = null, answers = listOf(SurveyScreenEntity.Answer("puppy_basics", "Learn the basics")),
                updatedAt = 0, locale = language,
            )
        }.toTypedArray())
    }
    device.putCourseShell("puppy_basics", "Puppy basics")
    device.putCourseShell("leash_walking", "Leash walking")
    FirebaseRemoteConfig.getInstance().serverValues[SurveyContentFragmentTest.RULE_SET_KEY] = """{"startNodeId":"goal","surveyNodes":[{"nodeId":"goal","contentId":"id_goal",
        "buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"},$otherNode]}"""
    val activity = device.startOnboarding("""["survey","recommended"]""")
    device.clickText(activity, activity.getString(R.string.onboarding_welcome_get_started_button_title))
    return activity
}
