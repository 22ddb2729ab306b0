/*
 * Runs the library search through its view model and its drawn views. The tab's search button
 * opens LibrarySearchFragment. The test waits for the search state to finish loading and rethrows
 * a load failure before typing anything. Each query replaces the one before: "leash" yields a
 * course section and an article, "paw" a trick row, "crate" an article on screen, and "zebra"
 * nothing.
 */
package app.dogo.com.dogo_android.library.search

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.rowTexts
import app.dogo.com.dogo_android.library.shown
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The library's search button opens the search; a typed query lists its matches (a trick's in a row of tricks), one with no match shows none. */
@RunWith(RobolectricTestRunner::class)
class LibrarySearchFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun typedQueryListsMatchesAndAnUnknownWordNothing() {
        LibraryContent.seed()
        val main = device.openMainScreen()
        main.openLibraryTab().requireView().findViewById<android.view.View>(R.id.search_button).performClick()
        awaitMain(2) { main.supportFragmentManager.fragments.any { it is LibrarySearchFragment } }
        val search = main.shown<LibrarySearchFragment>()
        val viewModel = search.heldViewModel<LibrarySearchViewModel>()
        // Queries are typed only after the content has loaded, so they search all of it.
        awaitMain { viewModel.state.value is Resource.Completed || viewModel.state.value is Resource.LoadFailure }
        (viewModel.state.value as? Resource.LoadFailure)?.let { throw it.error }
        val input = androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.FragmentLibrarySearchBinding>(search.requireView())!!.searchInput

        // setText drives the query, and results arrive later, so each check waits.
        input.setText("leash")
        // The shipped course catalogue's leash course, then the article's header and row.
        assertTrue(awaitMain { viewModel.result.value?.size == 3 })
        assertEquals(listOf("leash_walking"), (viewModel.result.value!![0] as LibrarySearchItem.CoursesSection).courses.map { it.id })
        assertEquals("Walking on a leash", (viewModel.result.value!![2] as LibrarySearchItem.ArticleItem).article.title)
        assertEquals(false, viewModel.noResults.value)

        input.setText("paw")
        val list = androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.FragmentLibrarySearchBinding>(search.requireView())!!.recyclerView
        // Finds the list child bound to TrickSectionBinding and reads its inner trick rows. It
        // yields null while no such child is laid out.
        val trickRows = { (0 until list.childCount).firstNotNullOfOrNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? app.dogo.databinding.TrickSectionBinding }?.trickList?.rowTexts() }
        assertTrue("${trickRows()}", awaitMain { trickRows() == listOf("Give paw") })
        // The result list lies under the search field, its section title over its row.
        assertEquals(emptyList<String>(), device.overlappingTexts(search.requireView()))

        // An article found is drawn on the screen, under its section title.
        input.setText("crate")
        // The article counts only if a shown text view carries its title and that view's screen
        // bounds lie wholly inside the search screen's.
        assertTrue(awaitMain { device.shownViews(search.requireView()).any { (it as? android.widget.TextView)?.text?.toString() == "Crate training basics" && device.screenBounds(search.requireView()).contains(device.screenBounds(it)) } })

        input.setText("zebra")
        // An unmatched word must set noResults, empty the result list and draw the no-results
        // text.
        assertTrue(awaitMain { viewModel.noResults.value == true })
        assertEquals(emptyList<LibrarySearchItem>(), viewModel.result.value)
        assertTrue(awaitMain { device.shownViews(search.requireView()).any { (it as? android.widget.TextView)?.text?.toString() == search.getString(R.string.library_search_no_results) } })
    }
}
