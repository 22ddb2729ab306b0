package app.dogo.com.dogo_android.view.main_screen

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dogo.com.dogo_android.reminder.TrainingReminderFragment
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalFragment
import app.dogo.databinding.TrainingReminderFragmentBinding
import com.dranebex.ui.activities.KusMainActivity
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Period
import device.awaitMain
import device.offer
import device.plan
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A returning user's deep links open the screen they name above the main screen's tab. */
@RunWith(RobolectricTestRunner::class)
class MainScreenLinksTest {
    @After
    fun stopAppKoin() = device.stopAndResetStandIns()

    @Test
    fun aKnowledgeBaseLinkOpensItsHelpArticle() {
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/knowledgebase/leash-1"))
        var help: Intent? = null
        assertTrue(awaitMain { help = shadowOf(main.application).nextStartedActivity; help != null })
        assertEquals(KusMainActivity::class.java.name, help!!.component!!.className)
        assertEquals("leash-1", help!!.getStringExtra("openArticleWithId"))
    }

    @Test
    fun aShareLinkOpensTheShareSheetWithItsLink() {
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/share_dialog?link=" + Uri.encode("https://example.com/rex")))
        val sheet = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        assertEquals("https://example.com/rex", sheet.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aSetReminderLinkOpensTheTrainingReminder() {
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/set_reminder"))
        idle(2000)
        val reminder = main.supportFragmentManager.fragments.filterIsInstance<TrainingReminderFragment>().single()
        assertTrue(reminder.isResumed)
        val save = androidx.databinding.DataBindingUtil.getBinding<TrainingReminderFragmentBinding>(reminder.requireView())!!.saveButton
        assertEquals(View.VISIBLE, save.visibility)
    }

    @Test
    fun aCouponLinkOpensThePaywallWithItsDiscount() {
        val spring = Offering("spring", emptyMap(), listOf(plan("annual.30pc", PackageType.ANNUAL, Period.Unit.YEAR, 41_990_000)))
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), others = listOf(spring))
        device.backend("PUT", "promotionCodes/SPRING30", """{"code":"SPRING30","discount":30,"offeringId":"spring","tiers":[]}""")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/subscription?code=spring30"))
        idle(3000)
        val paywall = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionOriginalFragment>().single()
        val shown = texts(paywall.requireView())
        assertTrue(shown.toString(), shown.any { "$59.99 $41.99" in it })
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
