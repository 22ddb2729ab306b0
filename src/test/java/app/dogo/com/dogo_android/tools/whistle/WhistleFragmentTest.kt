/*
 * Drives the tools screen to its whistle page and checks the whistle's press-and-release behaviour
 * with raw touch events. It reaches the page through the settings row, then the pager, then the
 * nested fragment manager, in that order. Each step waits for the next fragment to resume before
 * it reads that fragment's binding.
 */
package app.dogo.com.dogo_android.tools.whistle

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.dogo.databinding.TabbedPagerBinding
import app.dogo.databinding.WhistleBinding
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tools.ToolsFragment

/** The tools' whistle page sounds while its button is held (its sound waves show) and stops when it is let go. */
@RunWith(RobolectricTestRunner::class)
class WhistleFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun heldWhistleSoundsUntilLetGo() {
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow3.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is ToolsFragment && it.isResumed } })
        val tools = main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().single()
        // Index 1 is the page expected to host WhistleFragment. Smooth scrolling is off, so the
        // switch has no animation to wait for.
        DataBindingUtil.getBinding<TabbedPagerBinding>(tools.requireView())!!.pager.setCurrentItem(1, false)
        assertTrue(awaitMain(3) { tools.childFragmentManager.fragments.any { it is WhistleFragment && it.isResumed } })
        val whistle = DataBindingUtil.getBinding<WhistleBinding>(tools.childFragmentManager.fragments.filterIsInstance<WhistleFragment>().single().requireView())!!

        assertTrue(device.overlaps(whistle.root, whistle.volumeSlider, whistle.iconFive, whistle.iconTwo).isEmpty())
        // Down time and event time are both now, and the point is 0,0, inside iconFive's own
        // bounds. The event goes straight to iconFive, not through its parents.
        fun touch(action: Int) = whistle.iconFive.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0f, 0f, 0))
        touch(MotionEvent.ACTION_DOWN)
        device.idle(300)
        // Only iconOne's visibility is read here; no audio output is checked.
        assertEquals(View.VISIBLE, whistle.iconOne.visibility)
        touch(MotionEvent.ACTION_UP)
        device.idle(300)
        assertEquals(View.GONE, whistle.iconOne.visibility)
    }
}
