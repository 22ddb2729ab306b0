/*
 * Opens the main screen from several deep links and checks the screen or intent each one produces.
 * Links that leave the app are read from the recorded started intents: the help links build the
 * help-centre activity by hand and wait for its article fragment, and the share link yields a
 * chooser. Links inside the app are checked after idling, by finding the single fragment of the
 * expected type. The settings test removes a backend record and restores it in finally, so later
 * tests find it again.
 */
package app.dogo.com.dogo_android.view.main_screen

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dogo.com.dogo_android.reminder.TrainingReminderFragment
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalFragment
import app.dogo.databinding.TrainingReminderFragmentBinding
import com.kustomer.ui.activities.KusMainActivity
import com.kustomer.ui.ui.kb.articles.KusArticleFragment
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

/** A returning user's deep links open the screen they name above the main screen's tab (a help article: the article itself). */
@RunWith(RobolectricTestRunner::class)
class MainScreenLinksTest {
    @After
    fun stopAppKoin() = device.stopAndResetStandIns()

    @Test
    fun aKnowledgeBaseLinkOpensItsHelpArticle() {
        // Given an article id, opens its link and builds the help-centre activity from the intent
        // started on the application, not on the activity. It returns the view of the resumed
        // article fragment.
        val article = { id: String ->
            val main = device.openMainScreen(Uri.parse("exampleapp://app.example/knowledgebase/$id"))
            var help: Intent? = null
            assertTrue(awaitMain { help = shadowOf(main.application).nextStartedActivity; help != null })
            assertEquals(KusMainActivity::class.java.name, help!!.component!!.className)
            val host = org.robolectric.Robolectric.buildActivity(KusMainActivity::class.java, help).setup().get().supportFragmentManager
            assertTrue(awaitMain(20) { host.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty().any { it is KusArticleFragment && it.isResumed } })
            host.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<KusArticleFragment>().single().requireView()
        }

        // The help centre opens on the linked article, titled with its title.
        val toolbar = article("clicker").findViewById<androidx.appcompat.widget.Toolbar>(com.kustomer.ui.R.id.toolbar)
        assertTrue(awaitMain(20) { toolbar.title == "Using the clicker" })
        // An id the knowledge base lacks shows the article screen's error.
        val error = article("no-such-article").findViewById<View>(com.kustomer.ui.R.id.no_network_view)
        assertTrue(awaitMain(20) { error.isShown })
    }

    @Test
    fun aKnowledgeBaseLinkShowsTheErrorWhenTheHelpCentreSettingsFail() {
        // The help centre's settings can't be read (a server error): the linked article shows the error, not an endless load.
        val settings = device.backend("GET", "c/v1/kb/help/settings")
        device.backend("DELETE", "c/v1/kb/help/settings")
        try {
            val main = device.openMainScreen(Uri.parse("exampleapp://app.example/knowledgebase/clicker"))
            var help: Intent? = null
            assertTrue(awaitMain { help = shadowOf(main.application).nextStartedActivity; help != null })
            val host = org.robolectric.Robolectric.buildActivity(KusMainActivity::class.java, help).setup().get().supportFragmentManager
            assertTrue(awaitMain(20) { host.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty().any { it is KusArticleFragment && it.isResumed } })
            val article = host.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<KusArticleFragment>().single().requireView()
            val error = article.findViewById<View>(com.kustomer.ui.R.id.no_network_view)
            assertTrue(awaitMain(20) { error.isShown })
        } finally {
            // Restores the settings even when an assertion above fails.
            device.backend("PUT", "c/v1/kb/help/settings", settings)
        }
    }

    @Test
    fun aShareLinkOpensTheShareSheetWithItsLink() {
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/share_dialog?link=" + Uri.encode("https://example.com/rex")))
        val sheet = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // The chooser wraps the share intent; its text is the decoded link.
        assertEquals("https://example.com/rex", sheet.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aSetReminderLinkOpensTheTrainingReminder() {
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/set_reminder"))
        // Idles before reading fragments, without waiting on any condition.
        idle(2000)
        val reminder = main.supportFragmentManager.fragments.filterIsInstance<TrainingReminderFragment>().single()
        assertTrue(reminder.isResumed)
        val save = androidx.databinding.DataBindingUtil.getBinding<TrainingReminderFragmentBinding>(reminder.requireView())!!.saveButton
        assertEquals(View.VISIBLE, save.visibility)
    }

    @Test
    fun aCouponLinkOpensThePaywallWithItsDiscount() {
        // 41_990_000 is drawn as $41.99, as the assertion below expects.
        val spring = Offering("spring", emptyMap(), listOf(plan("annual.30pc", PackageType.ANNUAL, Period.Unit.YEAR, 41_990_000)))
        offer(plan("annual", PackageType.ANNUAL, Period.Unit.YEAR, 59_990_000), others = listOf(spring))
        // 30 percent off 59.99 gives 41.993, shown as 41.99, which is the spring plan's price.
        device.backend("PUT", "promotionCodes/SPRING30", """{"code":"SPRING30","discount":30,"offeringId":"spring","tiers":[]}""")
        // The link's code is lowercase while the stored code is SPRING30, yet the discount is
        // still expected.
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/subscription?code=spring30"))
        idle(3000)
        val paywall = main.supportFragmentManager.fragments.filterIsInstance<SubscriptionOriginalFragment>().single()
        val shown = texts(paywall.requireView())
        // The old and new prices must appear in one text, in that order.
        assertTrue(shown.toString(), shown.any { "$59.99 $41.99" in it })
        // Drawn: Close, the plans' prices and the buy button each in a place of their own.
        assertEquals(emptyList<String>(), device.overlappingTexts(paywall.requireView()))
    }

    /**
     * Collects texts depth first in child order; buttons count too, since they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
