package app.dogo.com.dogo_android.library.tricks.summary

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.LibraryViewModel
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2Fragment
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.compose.ui.semantics.SemanticsActions
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import device.awaitMain
import device.text
import kotlinx.coroutines.runBlocking
import device.clickText
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** A trick with a summary trains in a session (its timer runs) and is rated afterwards; the rating is saved. */
@RunWith(RobolectricTestRunner::class)
class TrickSummaryFragmentTest {
    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().serverValues.clear()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun trainingSessionEndsInARatingThatIsSaved() {
        FirebaseRemoteConfig.getInstance().apply { serverValues["android_config_trick_with_summary"] = "true"; fetch(0); activate() }
        LibraryContent.seed()
        val main = device.openMainScreen()
        val library = main.openLibraryTab()
        val results = library.heldViewModel<LibraryViewModel>().results
        awaitMain { results.value is Resource.Completed || results.value is Resource.LoadFailure }
        (results.value as? Resource.LoadFailure)?.let { throw it.error }
        library.openTrick((results.value as Resource.Completed).data.trickSection.tricks[1])
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickOverviewFragment } })
        awaitMain(3) { device.composeTexts(main).any { it.contains("start training", true) } }
        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training))

        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickSummaryFragment } })
        val session = main.shown<TrickSummaryFragment>().heldViewModel<TrickSummaryViewModel>()
        assertTrue(awaitMain { session.results.value != null })
        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.learn_more_about_this_step))
        assertTrue(awaitMain { session.trickTimerHelper.running.value == true })
        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.generic_finish))

        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickEvaluationV2Fragment } })
        // Tried it: yes; did it work: yes (the second question's "yes"); then the rating is sent.
        val yes = main.getString(app.dogo.com.dogo_android.R.string.answerYes)
        clickText(main, yes)
        device.composeNodes(main).last { it.config.contains(SemanticsActions.OnClick) && it.text().contains(yes, true) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.trick_evaluation_cta))
        val progress = org.koin.java.KoinJavaComponent.get<TrickProgressRepository>(TrickProgressRepository::class.java)
        val dogId = runBlocking { org.koin.java.KoinJavaComponent.get<UserRepository>(UserRepository::class.java).getCurrentDogId() }
        assertTrue(device.composeTexts(main).toString(), awaitMain { runBlocking { progress.getTrickProgress(dogId)["id_paw"]?.knowledge?.isMastered() == true } })
    }
}
