package app.dogo.com.dogo_android.library.tricks.summary

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.trainGivePawUntilItsRating
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.compose.ui.semantics.SemanticsActions
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import device.awaitMain
import device.text
import kotlinx.coroutines.runBlocking
import device.clickText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A trick with a summary trains in a session (its timer runs) and is rated afterwards; the rating is saved. */
@RunWith(RobolectricTestRunner::class)
class TrickSummaryFragmentTest {
    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().apply { serverValues.remove("android_config_trick_with_summary"); fetch(0); activate() }
        org.koin.core.context.stopKoin()
    }

    @Test
    fun trainingSessionEndsInARatingThatIsSaved() {
        FirebaseRemoteConfig.getInstance().apply { serverValues["android_config_trick_with_summary"] = "true"; fetch(0); activate() }
        LibraryContent.seed()
        val main = device.openMainScreen()
        main.trainGivePawUntilItsRating()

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
