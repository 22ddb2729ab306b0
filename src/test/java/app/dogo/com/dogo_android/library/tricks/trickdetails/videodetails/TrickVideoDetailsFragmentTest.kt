package app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails

import android.graphics.Rect
import android.net.Uri
import androidx.databinding.DataBindingUtil
import androidx.media3.ui.DefaultTimeBar
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import app.dogo.databinding.TrickDetailBinding
import device.awaitMain
import device.clickText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shipped trick with localised steps ("Touch", opened by its link) trains on its video details: the backend's video plays with the steps marked on its time bar. */
@RunWith(RobolectricTestRunner::class)
class TrickVideoDetailsFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun aLocalisedTrickOpensItsVideoWithItsSteps() {
        LibraryContent.seed()
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/tricks/id_touch"))
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(5) { main.supportFragmentManager.fragments.any { it is TrickOverviewFragment && it.isResumed } })
        awaitMain(3) { device.composeTexts(main).any { it.contains("start training", true) } }
        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training))
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(5) { main.supportFragmentManager.fragments.any { it is TrickVideoDetailsFragment && it.isResumed } })
        val details = DataBindingUtil.getBinding<TrickDetailBinding>(main.shown<TrickVideoDetailsFragment>().requireView())!!
        assertEquals("Touch", details.toolbar.title)

        // The steps' start points (0 s and 2 s) are marked on the time bar of the loaded video.
        val timeBar = details.includedHeader.playerView.findViewById<DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress)
        val field = { name: String -> DefaultTimeBar::class.java.getDeclaredField(name).apply { isAccessible = true }.get(timeBar) }
        assertTrue("the video's length", awaitMain(20) { field("duration") as Long > 0 })
        assertEquals(listOf(0L, 2000L), (field("adGroupTimesMs") as LongArray).take(field("adGroupCount") as Int))

        // Toolbar, video, words, tools and the rate button each have a place of their own, the button at the bottom.
        val root = details.rootLayout
        val parts = (0 until root.childCount).map { root.getChildAt(it) }.filter { it.isShown }.map { Rect(it.left, it.top, it.right, it.bottom) }
        assertTrue(parts.toString(), parts.indices.all { i -> (i + 1 until parts.size).none { Rect.intersects(parts[i], parts[it]) } })
        assertEquals(root.height, details.actionButton.bottom)
        // The tools section scrolls: each of its buttons, scrolled to, is drawn whole inside it.
        val buttons = device.allViews(details.includedBody.root).filter { it is android.widget.Button && it.isShown }.toList()
        assertTrue(buttons.size > 1 && buttons.all { button ->
            button.requestRectangleOnScreen(Rect(0, 0, button.width, button.height), true)
            device.idle()
            Rect().let { button.getGlobalVisibleRect(it) && it.height() == button.height }
        })
    }
}
