package app.dogo.com.dogo_android.tortetro

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.profile.feedback.FeedbackFragment
import app.dogo.com.dogo_android.profile.feedback.FeedbackListViewModel
import app.dogo.com.dogo_android.tortetro.record.TorteTroRecordFragment
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryFragment
import app.dogo.com.dogo_android.tortetro.history.TrainingFeedbackHistoryViewModel
import app.dogo.com.dogo_android.tortetro.playback.TorteTroPlaybackFragment
import app.dogo.databinding.PlaybackBinding
import app.dogo.databinding.RecyclerRefreshBinding
import app.dogo.databinding.VideoRecordBinding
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

/** From the exams deep link, a premium dog's ready exam is recorded (the record screen's picker hands a short video), submitted and then listed as pending. */
@RunWith(RobolectricTestRunner::class)
class TorteTroFlowActivityTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aRecordedVideoIsSubmittedAndListedAsPending() {
        TrainerFeedback.seed()
        Purchases.sharedInstance.customerInfo = device.premiumGrant("annual:base")
        val ctx = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(ctx.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(ctx).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)

        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/exams"))
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.any { it is FeedbackFragment } })
        val list = main.shown<FeedbackFragment>().heldViewModel<FeedbackListViewModel>()
        assertTrue(awaitMain { list.feedbackItems.value?.isNotEmpty() == true })
        assertEquals(TorteTroStatus.READY, list.feedbackItems.value!!.single().status)
        // Drawn: the exams list takes the height under its toolbar, taller than its one row.
        val exams = DataBindingUtil.getBinding<RecyclerRefreshBinding>(main.shown<FeedbackFragment>().requireView())!!.recyclerView
        assertTrue(awaitMain { exams.childCount == 1 } && exams.height > exams.getChildAt(0).height)
        TrainerFeedback.tapCard(main)
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(awaitMain { started = shadowOf(main).nextStartedActivityForResult; started != null })
        val flow = Robolectric.buildActivity(TorteTroFlowActivity::class.java, started!!.intent).setup().get()
        assertTrue(flow.supportFragmentManager.fragments.toString(), awaitMain { flow.supportFragmentManager.fragments.any { it is TorteTroRecordFragment } })

        // The record screen's video picker hands back a short video that the test wrote.
        val video = java.io.File(ctx.cacheDir, "sit.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val record = DataBindingUtil.getBinding<VideoRecordBinding>(flow.supportFragmentManager.fragments.filterIsInstance<TorteTroRecordFragment>().single().requireView())!!
        // Drawn: the record button sits under the trick's text, not on it.
        assertTrue(awaitMain { record.statusText.height > 0 } && record.statusText.bottom <= record.recordingButton.top)
        record.flipCameraButton.performClick()
        shadowOf(flow).receiveResult(shadowOf(flow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        assertTrue(flow.supportFragmentManager.fragments.toString(), awaitMain { flow.supportFragmentManager.fragments.any { it is TorteTroPlaybackFragment } })
        val playback = flow.supportFragmentManager.fragments.filterIsInstance<TorteTroPlaybackFragment>().single()
        val submit = DataBindingUtil.getBinding<PlaybackBinding>(playback.requireView())!!.actionButton
        // Drawn: the submit button carries a word, at the bottom of the screen.
        assertTrue(submit.text.isNotBlank() && submit.bottom == (submit.parent as android.view.View).height)
        submit.performClick()
        assertTrue(awaitMain { flow.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)

        shadowOf(main).receiveResult(started!!.intent, Activity.RESULT_OK, shadowOf(flow).resultIntent)
        assertTrue(awaitMain { list.feedbackItems.value?.single()?.status == TorteTroStatus.PENDING })
        val videoUrl = list.feedbackItems.value!!.single().submission!!.videoUrl
        assertTrue(videoUrl.endsWith(".mp4"))

        // The pending exam opens its history, which lists the submitted video.
        TrainerFeedback.tapCard(main, TorteTroStatus.PENDING)
        assertTrue(awaitMain { main.supportFragmentManager.fragments.lastOrNull() is TorteTroHistoryFragment })
        val history = main.shown<TorteTroHistoryFragment>().heldViewModel<TrainingFeedbackHistoryViewModel>()
        assertTrue(awaitMain { history.history.value?.singleOrNull()?.videoUrl == videoUrl })
        assertEquals(TorteTroStatus.PENDING, history.history.value!!.single().status)
    }
}
