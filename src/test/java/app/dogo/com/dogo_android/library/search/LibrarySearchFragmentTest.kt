package app.dogo.com.dogo_android.library.search

import android.widget.EditText
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.awaitMain
import app.dogo.com.dogo_android.library.firstOf
import app.dogo.com.dogo_android.library.heldViewModel
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.openLibraryTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library's search button opens the search; a typed query lists its matches, one with no match shows none. */
@RunWith(RobolectricTestRunner::class)
class LibrarySearchFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun typedQueryListsMatchesAndAnUnknownWordNothing() {
        val main = device.openMainScreen()
        LibraryContent.seed()
        main.openLibraryTab().requireView().findViewById<android.view.View>(R.id.search_button).performClick()
        awaitMain(2) { main.supportFragmentManager.fragments.any { it is LibrarySearchFragment } }
        val search = main.shown<LibrarySearchFragment>()
        val viewModel = search.heldViewModel<LibrarySearchViewModel>()
        assertTrue(awaitMain { viewModel.state.value is resource.Resource.Completed })
        val input = search.requireView().firstOf(EditText::class.java)!!

        input.setText("leash")
        assertTrue(awaitMain { viewModel.result.value?.size == 2 })
        val found = viewModel.result.value!!
        assertEquals("Walking on a leash", (found[1] as LibrarySearchItem.ArticleItem).article.title)
        assertEquals(false, viewModel.noResults.value)

        input.setText("zebra")
        assertTrue(awaitMain { viewModel.noResults.value == true })
        assertEquals(emptyList<LibrarySearchItem>(), viewModel.result.value)
    }
}
