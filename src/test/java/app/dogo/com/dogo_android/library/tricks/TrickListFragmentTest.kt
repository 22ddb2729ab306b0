package app.dogo.com.dogo_android.library.tricks

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.awaitMain
import app.dogo.com.dogo_android.library.heldViewModel
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewViewModel
import app.dogo.com.dogo_android.library.openLibraryTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library's tricks shortcut opens the trick list; a trick tapped there opens its overview. */
@RunWith(RobolectricTestRunner::class)
class TrickListFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun trickListShowsTheCategoryAndOpensATricksOverview() {
        val main = device.openMainScreen()
        LibraryContent.seed()
        val library = main.openLibraryTab()
        androidx.databinding.DataBindingUtil.getBinding<bindings.FragmentLibraryBinding>(library.requireView())!!
            .shortcutsLayout.optionTwo.root.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickListFragment } })
        val list = main.shown<TrickListFragment>()
        val tricks = list.heldViewModel<TrickListViewModel>().tricks
        tricks.observe(list.viewLifecycleOwner) {}
        assertTrue(awaitMain { !tricks.value.isNullOrEmpty() })
        assertEquals(listOf("Sit", "Give paw"), tricks.value!!.map { it.content.name })

        list.onTrickClicked(tricks.value!![1])
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickOverviewFragment } })
        val overview = main.shown<TrickOverviewFragment>().heldViewModel<TrickOverviewViewModel>()
        overview.screenData.observe(main) {}
        assertTrue(awaitMain { overview.screenData.value != null })
        assertEquals("Give paw", overview.screenData.value!!.trickItem.content.name)
    }
}
