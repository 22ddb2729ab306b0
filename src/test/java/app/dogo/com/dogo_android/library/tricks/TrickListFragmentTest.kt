package app.dogo.com.dogo_android.library.tricks

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library's tricks shortcut opens the trick list; a tag picked there keeps the tricks that carry it. */
@RunWith(RobolectricTestRunner::class)
class TrickListFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun trickListShowsTheCategoryAndFiltersByTag() {
        LibraryContent.seed()
        val main = device.openMainScreen()
        val library = main.openLibraryTab()
        androidx.databinding.DataBindingUtil.getBinding<bindings.FragmentLibraryBinding>(library.requireView())!!
            .shortcutsLayout.optionTwo.root.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickListFragment } })
        val list = main.shown<TrickListFragment>()
        val viewModel = list.heldViewModel<TrickListViewModel>()
        viewModel.tags.observe(list.viewLifecycleOwner) {}
        assertTrue(awaitMain { !viewModel.tricks.value.isNullOrEmpty() })
        assertEquals(listOf("Sit", "Give paw"), viewModel.tricks.value!!.map { it.content.name })

        list.onTagSelected("id_paw_tricks")
        assertTrue(awaitMain { viewModel.tricks.value?.size == 1 })
        assertEquals("Give paw", viewModel.tricks.value!!.single().content.name)
    }
}
