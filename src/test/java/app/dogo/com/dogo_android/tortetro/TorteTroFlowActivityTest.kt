/*
 * Walks a full exam submission across two activities. The main screen opens Sit's overview, whose
 * tap starts TorteTroFlowActivity for result; the flow records and submits, and its result intent
 * is handed back to the main screen by hand. All setup must happen before the main screen opens:
 * the seeded dog and exam, Sit marked mastered, a premium customer and camera access. The openSit
 * helper runs twice, before and after the submission, and returns the overview's view model once
 * its screen data has loaded.
 */
package app.dogo.com.dogo_android.tortetro

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.library.loadedLibrary
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewViewModel
import app.dogo.com.dogo_android.tortetro.record.TorteTroRecordFragment
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryFragment
import app.dogo.com.dogo_android.tortetro.history.TrainingFeedbackHistoryViewModel
import app.dogo.com.dogo_android.tortetro.playback.TorteTroPlaybackFragment
import app.dogo.databinding.PlaybackBinding
import app.dogo.databinding.TrainingFeedbackHistoryBinding
import app.dogo.databinding.VideoRecordBinding
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import com.revenuecat.purchases.Purchases
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import tortetro.TorteTroStatus

/** From Sit's overview, a premium dog's ready exam is recorded (the record screen's picker hands a short video) and submitted; the overview opened again lists it as pending. */
@RunWith(RobolectricTestRunner::class)
class TorteTroFlowActivityTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aRecordedVideoIsSubmittedAndListedAsPending() {
        val dogId = TrainerFeedback.seed()
        // With Sit posted as mastered and a premium grant, the first overview is expected to
        // report the exam as READY.
        device.backend("POST", "dogs/$dogId/tricks", """{"trickId":"id_sit","trickStatus":"mastered"}""")
        Purchases.sharedInstance.customerInfo = device.premiumGrant("annual:base")
        val ctx = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // Camera hardware and both permissions are set on the application before any screen asks
        // for them.
        shadowOf(ctx).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)

        val main = device.openMainScreen()
        assertEquals(TorteTroStatus.READY, openSit(main).screenData.value!!.trainersFeedbackState.examItem.status)
        // Drawn: the overview's feedback card is titled with its apostrophe.
        assertTrue(device.composeTexts(main).toString(), awaitMain { "Trainer's feedback" in device.composeTexts(main) })
        device.clickText(main, "Sit")
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The intent is captured inside the wait because reading nextStartedActivityForResult
        // takes it off the shadow's queue. The same intent is needed again later to route the
        // result back.
        assertTrue(awaitMain { started = shadowOf(main).nextStartedActivityForResult; started != null })
        // Robolectric only records started activities, so the flow activity is built and set up
        // from the captured intent.
        val flow = Robolectric.buildActivity(TorteTroFlowActivity::class.java, started!!.intent).setup().get()
        assertTrue(flow.supportFragmentManager.fragments.toString(), awaitMain { flow.supportFragmentManager.fragments.any { it is TorteTroRecordFragment } })

        // The record screen's video picker hands back a short video that the test wrote.
        val video = java.io.File(ctx.cacheDir, "sit.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Every data source now reports 3000 ms of duration and no preparation delay, so the 2048
        // bytes written above pass as a 3-second video.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val record = DataBindingUtil.getBinding<VideoRecordBinding>(flow.supportFragmentManager.fragments.filterIsInstance<TorteTroRecordFragment>().single().requireView())!!
        // Drawn: the record button sits under the trick's text, not on it.
        assertTrue(awaitMain { record.statusText.height > 0 } && record.statusText.bottom <= record.recordingButton.top)
        record.flipCameraButton.performClick()
        // Answers the latest activity the flow started for result with RESULT_OK and the video's
        // file URI, as the picker would.
        shadowOf(flow).receiveResult(shadowOf(flow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        assertTrue(flow.supportFragmentManager.fragments.toString(), awaitMain { flow.supportFragmentManager.fragments.any { it is TorteTroPlaybackFragment } })
        val playback = flow.supportFragmentManager.fragments.filterIsInstance<TorteTroPlaybackFragment>().single()
        val submit = DataBindingUtil.getBinding<PlaybackBinding>(playback.requireView())!!.actionButton
        // Drawn: the submit button carries a word, at the bottom of the screen.
        assertTrue(submit.text.isNotBlank() && submit.bottom == (submit.parent as android.view.View).height)
        submit.performClick()
        assertTrue(awaitMain { flow.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)

        // Delivers the flow's result intent to the main screen under the original request, because
        // the two activities were built separately.
        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_OK, shadowOf(flow).resultIntent)

        // Back in the library and Sit again: its Trainer's feedback card opens the history, which draws the submitted video.
        main.onBackPressedDispatcher.onBackPressed()
        val overview = openSit(main)
        awaitMain { overview.screenData.value?.trainersFeedbackState?.examItem?.hasSubmission == true }
        // The same tap that started the flow before the submission now opens the history.
        device.clickText(main, "Sit")
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.lastOrNull() is TorteTroHistoryFragment })
        val history = main.shown<TorteTroHistoryFragment>().heldViewModel<TrainingFeedbackHistoryViewModel>()
        assertTrue(awaitMain { history.history.value?.singleOrNull()?.videoUrl?.endsWith(".mp4") == true })
        assertEquals(TorteTroStatus.PENDING, history.history.value!!.single().status)
        val tries = DataBindingUtil.getBinding<TrainingFeedbackHistoryBinding>(main.shown<TorteTroHistoryFragment>().requireView())!!.recyclerView
        // One drawn row, matching the single history item.
        assertTrue(awaitMain { tries.childCount == 1 })
    }

    /** Library -> Tricks -> Sit: its overview, once loaded. */
    private fun openSit(main: MainScreenActivity): TrickOverviewViewModel {
        val library = main.openLibraryTab()
        // single fails if the loaded library lists no trick named Sit, or more than one.
        library.openTrick(library.loadedLibrary().trickSection.tricks.single { it.content.name == "Sit" })
        assertTrue(awaitMain { main.supportFragmentManager.fragments.lastOrNull() is TrickOverviewFragment })
        // The view model is returned only after its screen data is non-null, so callers can read
        // screenData.value directly.
        return main.shown<TrickOverviewFragment>().heldViewModel<TrickOverviewViewModel>().also { o -> assertTrue(awaitMain { o.screenData.value != null }) }
    }
}
