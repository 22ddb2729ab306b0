package app.dogo.com.dogo_android.tortetro

import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.profile.feedback.FeedbackAdapter
import app.dogo.com.dogo_android.profile.feedback.FeedbackFragment
import app.dogo.com.dogo_android.profile.feedback.FeedbackListViewModel
import app.dogo.com.dogo_android.tortetro.record.TorteTroRecordFragment
import app.dogo.databinding.RecyclerRefreshBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import tortetro.TorteTroStatus

/** From the exams deep link, a premium dog's ready exam opens the recording flow on its record screen (recording and upload: see the report). */
@RunWith(RobolectricTestRunner::class)
class TorteTroFlowActivityTest {
    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().serverValues.clear()
        device.resetStore()
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aReadyExamOpensTheRecordScreen() {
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
        val recycler = DataBindingUtil.getBinding<RecyclerRefreshBinding>(main.shown<FeedbackFragment>().requireView())!!.recyclerView
        assertTrue(awaitMain { recycler.adapter?.itemCount == 1 })
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        (recycler.findViewHolderForAdapterPosition(0) as FeedbackAdapter.FeedbackViewHolder).binding.container.performClick()

        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(awaitMain { started = shadowOf(main).nextStartedActivityForResult; started != null })
        val flow = Robolectric.buildActivity(TorteTroFlowActivity::class.java, started!!.intent).setup().get()
        assertTrue(flow.supportFragmentManager.fragments.toString(), awaitMain { flow.supportFragmentManager.fragments.any { it is TorteTroRecordFragment } })
    }
}
