/*
 * Runs the library tab end to end under Robolectric. Each test seeds a returning user with a dog,
 * opens the main screen and reaches the tab through openLibraryTab, which selects the tab and
 * waits until it is resumed. It then reads the tab's rows through its data binding with rowTexts
 * or texts. The first test checks the sections and shortcuts, then taps a trick, an article and
 * the supplies shortcut in turn, pressing back and reopening the tab between them. The second test
 * opens the paywall from the premium card and grants premium before closing it.
 */
package app.dogo.com.dogo_android.library

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsFragment
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionOriginalFragment
import bindings.FragmentLibraryBinding
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library tab draws its trick, game and article sections from the downloaded content; a tapped row opens its trick or article. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    @After
    fun stopAppKoin() = device.stopAndResetStandIns()

    @Test
    fun libraryTabDrawsItsTrickGameAndArticleRowsThatOpenWhenTapped() {
        // Seeding comes before openMainScreen, so the launch finds the signed-in user and dog
        // already on the backend.
        LibraryContent.seed()
        val main = device.openMainScreen()
        // A var, because the binding is read again after the trick screen closes, from whichever
        // tab instance openLibraryTab returns then.
        var library = DataBindingUtil.getBinding<FragmentLibraryBinding>(main.openLibraryTab().requireView())!!
        val articles = library.articleSectionLayout.articlesList
        // Only the article list is waited on. Two article rows are taken as the sign that the
        // sections are filled, and the other lists are then read without waiting. On failure, the
        // message prints the rows present.
        assertTrue(articles.rowTexts().toString(), awaitMain { articles.childCount == 2 })
        assertEquals(listOf("Sit", "Give paw"), library.trickSectionLayout.trickList.rowTexts())
        assertEquals(listOf("Hide and seek"), library.gamesSectionLayout.trickList.rowTexts())
        assertEquals(listOf("Walking on a leash", "Crate training basics"), articles.rowTexts())
        // Each shortcut names what it opens.
        assertEquals(listOf("Courses", "Tricks", "Daily workout", "Games", "Articles", "Supply articles", "Catalog"), texts(library.shortcutsLayout.root))
        // The shortcuts and section titles each have a place of their own.
        assertEquals(emptyList<String>(), device.overlappingTexts(library.root))

        // Child 1 is the second trick row, "Give paw", in the order asserted above. Its overview
        // draws in Compose, so the title is read through composeTexts.
        library.trickSectionLayout.trickList.getChildAt(1).performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickOverviewFragment } })
        assertTrue(device.composeTexts(main).toString(), awaitMain(3) { device.composeTexts(main).contains("Give paw") })

        // Back pops the trick overview. Reopening the tab waits for it to resume before its
        // binding is read.
        main.onBackPressedDispatcher.onBackPressed()
        library = DataBindingUtil.getBinding<FragmentLibraryBinding>(main.openLibraryTab().requireView())!!
        assertTrue(awaitMain { library.articleSectionLayout.articlesList.childCount == 2 })
        // Child 0 is "Walking on a leash". The details screen is built from views, so texts walks
        // its view tree.
        library.articleSectionLayout.articlesList.getChildAt(0).performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is ArticleDetailsFragment } })
        val article = main.shown<ArticleDetailsFragment>()
        assertTrue(awaitMain { texts(article.requireView()).contains("Walking on a leash") })

        // The supplies shortcut lists the shipped supply articles.
        main.onBackPressedDispatcher.onBackPressed()
        // optionSix is the sixth shortcut, "Supply articles", in the shortcut order asserted
        // above.
        DataBindingUtil.getBinding<FragmentLibraryBinding>(main.openLibraryTab().requireView())!!.shortcutsLayout.optionSix.root.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is app.dogo.com.dogo_android.library.articles.ArticleListFragment } })
        val supplies = DataBindingUtil.getBinding<app.dogo.databinding.FragmentLibraryArticleListBinding>(main.shown<app.dogo.com.dogo_android.library.articles.ArticleListFragment>().requireView())!!.articleList
        // The list must hold just the two supply articles, not the tab's two training articles.
        assertTrue(supplies.rowTexts().toString(), awaitMain { supplies.rowTexts() == listOf("Choosing a harness", "A bed of its own") })
    }

    @Test
    fun unpaidUsersLibraryTabShowsThePremiumCardThatOpensThePaywall() {
        LibraryContent.seed()
        // One annual plan is offered before launch and no premium is held, so the tab shows its
        // premium card.
        device.offer(device.plan("annual", com.revenuecat.purchases.PackageType.ANNUAL, com.revenuecat.purchases.models.Period.Unit.YEAR, 59_990_000))
        val main = device.openMainScreen()
        val library = DataBindingUtil.getBinding<FragmentLibraryBinding>(main.openLibraryTab().requireView())!!
        // isShown is true only when the card and every ancestor are visible.
        assertTrue(awaitMain { library.subscribeLayout.root.isShown })
        assertEquals(listOf("Unlock premium training", "All tricks unlocked", "Get premium"), texts(library.subscribeLayout.root))
        library.subscribeLayout.actionButton.performClick()
        // The paywall must be resumed, not merely added. On failure, the message prints the
        // fragment list.
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is SubscriptionOriginalFragment && it.isResumed } })

        // Bought meanwhile: closing the paywall returns to the library tab, which has no card.
        com.revenuecat.purchases.Purchases.sharedInstance.customerInfo = device.premiumGrant("annual:base")
        // The grant is set before back is pressed, so the tab resumes with premium already held.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is LibraryFragment && it.isResumed } })
        val tab = main.shown<LibraryFragment>()
        // loadedLibrary throws on a load failure. The wait repeats until the library no longer
        // locks premium content.
        assertTrue(awaitMain { !tab.loadedLibrary().isPremiumContentLocked })
        // The card is checked only after the lock flag clears, since hiding it follows the reload.
        assertTrue(awaitMain { !DataBindingUtil.getBinding<FragmentLibraryBinding>(tab.requireView())!!.subscribeLayout.root.isShown })
    }
}
