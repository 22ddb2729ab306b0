package app.dogo.com.dogo_android.library.tricks

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.rowTexts
import app.dogo.com.dogo_android.library.shown
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The library's tricks shortcut opens the trick grid; a tag picked there keeps the tricks that carry it. */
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
        val grid = androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.TrickListBinding>(list.requireView())!!.mTrickList
        assertTrue(grid.rowTexts().toString(), awaitMain { grid.rowTexts() == listOf("Sit", "Give paw") })
        // The two cards share the grid's row side by side, each within the grid and as tall as its content.
        val cards = (0 until grid.childCount).map { device.screenBounds(grid.getChildAt(it)) }
        assertTrue(cards.toString(), cards.all { device.screenBounds(grid).contains(it) && it.width() > grid.width / 3 && it.height() < grid.height / 2 } && !android.graphics.Rect.intersects(cards[0], cards[1]))

        val chips = androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.TrickListBinding>(list.requireView())!!.mChipGroup
        awaitMain { chips.childCount > 2 }
        listOf("Basics", "Paw tricks").forEach { device.shownText(chips, it).performClick() }
        // The list applies the last tag tapped, and only its chip stays ticked.
        assertTrue(awaitMain { device.shownViews(chips).filterIsInstance<com.google.android.material.chip.Chip>().filter { it.isChecked }.map { it.text.toString() } == listOf("Paw tricks") })
        assertTrue(grid.rowTexts().toString(), awaitMain { grid.rowTexts() == listOf("Give paw") })
    }
}
