/*
 * Checks the bottom navigation and an articles deep link on a returning user's main screen. The
 * first test selects every tab and finds the shown fragment by the tag of a freshly created screen
 * for that tab. It then checks the layout and titles, and that reselecting Library clears the
 * screens stacked above it. The second test opens the article list straight from a link.
 */
package app.dogo.com.dogo_android.view.main_screen

import android.os.Looper
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.library.articles.ArticleListFragment
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.rowTexts
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A launch after onboarding reaches the main screen; each bottom-navigation tab shows its root screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun returningLaunchOpensTheMainScreenAndEachTabShowsItsScreen() {
        val main = device.openMainScreen()
        MainScreenTab.entries.reversed().forEach { tab ->
            main.selectTab(tab)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // createScreen builds a new screen only to read its tag, which is then matched in the
            // fragment manager.
            val shown = main.supportFragmentManager.findFragmentByTag(tab.createScreen(null).tag)
            assertTrue("$tab shows its screen", shown != null && shown.isResumed)
            // One fragment per tab: switching replaces the screen instead of stacking it.
            assertEquals(1, main.supportFragmentManager.fragments.size)
            // The menu item at the tab's ordinal is checked, so the menu order follows
            // MainScreenTab's order.
            assertTrue(main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(tab.ordinal).isChecked)
        }
        // Drawn: the tab's screen fills the height above the bottom navigation, whose items carry words.
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val host = main.findViewById<android.view.View>(R.id.content_frame)
        // The host ends above the navigation, and the navigation sits flush with its parent's
        // bottom.
        assertTrue(host.height > navigation.height && host.bottom <= navigation.top && navigation.bottom == (navigation.parent as android.view.View).height)
        assertEquals(listOf("Home", "Library", "Tracking", "Walks", "Profile"), (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() })
        // Reselecting a tab clears the screens opened above it, and that tab stays shown.
        main.openLibraryTab().openCoursesList()
        assertTrue(device.awaitMain { main.supportFragmentManager.fragments.last() is app.dogo.com.dogo_android.courses.list.CoursesListFragment })
        // Setting the already selected Library item counts as a reselection.
        navigation.selectedItemId = navigation.menu.getItem(MainScreenTab.LIBRARY.ordinal).itemId
        assertTrue(device.awaitMain { main.supportFragmentManager.fragments.singleOrNull() is app.dogo.com.dogo_android.library.LibraryFragment && navigation.menu.getItem(MainScreenTab.LIBRARY.ordinal).isChecked })
    }

    @Test
    fun articlesDeepLinkOpensTheArticleListInTheLibraryTab() {
        val main = device.openMainScreen(android.net.Uri.parse("exampleapp://app.example/articles?tag=id_home"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(MainScreenTab.LIBRARY.ordinal).isChecked)
        // single means the article list is the only fragment, with no library root under it.
        val shown = main.supportFragmentManager.fragments.single()
        assertEquals(ArticleListFragment::class.java, shown.javaClass)
        assertTrue(shown.isResumed)
        // The tag's list: titled Articles, it draws the shipped article with the tag alone.
        val list = androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.FragmentLibraryArticleListBinding>(shown.requireView())!!
        // Exactly one row: the tag id_home keeps only the article that carries it.
        assertTrue(list.articleList.rowTexts().toString(), device.awaitMain { list.toolbar.title == main.getString(R.string.library_article_list_articles) && list.articleList.rowTexts() == listOf("Crate training basics") })
    }
}
