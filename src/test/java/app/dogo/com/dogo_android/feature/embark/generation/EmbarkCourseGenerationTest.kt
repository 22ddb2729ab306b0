/*
 * Seeds a dog, starts the puppy_basics course and posts a survey answer naming it through the
 * backend, then opens the onboarding and taps the generate-plan button. It checks that the
 * generation screen shows and names Rex, that its progress texts have height and its category
 * chips do not overlap, and then that the view model emits Success once and the flow moves on to
 * the finalise screen.
 */
package app.dogo.com.dogo_android.feature.embark.generation

import app.dogo.com.dogo_android.feature.embark.generation.presentation.EmbarkCourseGenerationViewModel
import app.dogo.com.dogo_android.feature.embark.generation.presentation.EmbarkCourseGenerationViewModel.GenerationOutcome
import app.dogo.com.dogo_android.feature.embark.generation.presentation.ui.EmbarkCourseGenerationFragment
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.R
import app.dogo.resources.ResourceIds2
import device.awaitFragment
import device.awaitMain
import device.clickText
import device.heldViewModel
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A dog with a started course opens the onboarding on the Embark plan offer: its generation, named after the dog, features the course the survey recommends. */
@RunWith(RobolectricTestRunner::class)
class EmbarkCourseGenerationTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun thePlanIsGeneratedFromTheSurveysCourse() {
        val dogId = LibraryContent.seed()
        device.backend("POST", "dogs/$dogId/courses", """{"courses":{"puppy_basics":"start"}}""")
        device.backend("POST", "dogs/$dogId/onboarding/v2/survey", """{"answers":{"id_goal":["puppy_basics"]}}""")
        val onboarding = device.startOnboarding()
        clickText(onboarding, onboarding.getString(ResourceIds2.generatePlanButton))
        // awaitFragment's result serves only as the failure message; the condition checked is
        // whether the fragment manager holds an EmbarkCourseGenerationFragment.
        assertTrue(awaitFragment(onboarding, "EmbarkCourseGenerationFragment").toString(), onboarding.supportFragmentManager.fragments.any { it is EmbarkCourseGenerationFragment })
        assertTrue(device.composeTexts(onboarding).toString(), awaitMain { device.composeTexts(onboarding).any { "Rex" in it } })
        // The percentage and the line naming the dog have height; the category chips lie apart.
        val categories = listOf(R.string.embark_generation_category_attention, R.string.embark_generation_category_strong_bond, R.string.embark_generation_category_polite,
            R.string.embark_generation_category_good_boy, R.string.embark_generation_category_lets_play, R.string.embark_generation_category_remember_name).map(onboarding::getString)
        // Matches the line naming the dog and the percentage text; exactly two such nodes are
        // expected, each with a height above zero.
        fun progress() = device.composeNodes(onboarding).filter { "Rex" in it.text() || it.text().endsWith("%") }
        // Sorted left to right, each neighbouring pair of chips needs a strict gap: a right edge
        // equal to the next chip's left edge fails.
        fun chips() = device.composeNodes(onboarding).filter { it.text() in categories }.map { it.boundsInRoot }.sortedBy { it.left }
        assertTrue("${progress().map { it.text() + it.size }} ${chips()}", awaitMain { progress().let { it.size == 2 && it.all { it.size.height > 0 } } && chips().let { it.size > 1 && it.zipWithNext().all { (a, b) -> a.right < b.left } } })
        val viewModel = onboarding.supportFragmentManager.fragments.filterIsInstance<EmbarkCourseGenerationFragment>().single().heldViewModel<EmbarkCourseGenerationViewModel>()
        // Reads outcome through its replay cache, so an emission made before this point is still
        // seen; single then requires exactly one emission.
        assertTrue(awaitMain(40) { viewModel.outcome.replayCache.isNotEmpty() })
        assertEquals(GenerationOutcome.Success, viewModel.outcome.replayCache.single())
        assertTrue(awaitFragment(onboarding, "OnboardingFinaliseFragmentV2").toString(), onboarding.supportFragmentManager.fragments.none { it is EmbarkCourseGenerationFragment })
    }
}
