/*
 * Runs one Robolectric test that turns on the android_config_trick_with_summary flag through
 * device.remoteConfig, seeds the library content, trains Give paw up to its rating and rates it.
 * The flag and the seed are set before the main screen opens. The saved result is read back
 * through Koin: UserRepository gives the current dog's id, and TrickProgressRepository gives that
 * dog's progress map, whose id_paw entry must report mastered knowledge.
 */
package app.dogo.com.dogo_android.library.tricks.summary

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.rateThatItWorked
import app.dogo.com.dogo_android.library.trainGivePawUntilItsRating
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import device.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A trick with a summary trains in a session (its timer runs) and is rated afterwards; the rating is saved (native graphics measure the button words). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrickSummaryFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun trainingSessionEndsInARatingThatIsSaved() {
        device.remoteConfig("android_config_trick_with_summary" to "true")
        LibraryContent.seed()
        val main = device.openMainScreen()
        main.trainGivePawUntilItsRating()

        main.rateThatItWorked()
        val progress = org.koin.java.KoinJavaComponent.get<TrickProgressRepository>(TrickProgressRepository::class.java)
        val dogId = runBlocking { org.koin.java.KoinJavaComponent.get<UserRepository>(UserRepository::class.java).getCurrentDogId() }
        // The failure message lists the screen's Compose texts. The progress is reread inside
        // awaitMain's condition, so the save may land after the rating tap; a dog with no id_paw
        // entry yields null, and null == true fails.
        assertTrue(device.composeTexts(main).toString(), awaitMain { runBlocking { progress.getTrickProgress(dogId)["id_paw"]?.knowledge?.isMastered() == true } })
    }
}
