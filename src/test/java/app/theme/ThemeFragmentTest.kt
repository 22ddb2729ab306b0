/*
 * Walks an admin through the debug menu's Tools entry into Design Library, then builds that
 * activity from the intent that was started and confirms its status bar is not white yet. The
 * fifth button of the library's button bar opens ThemeFragment, whose texts must not overlap and
 * whose six buttons must all show text. Picking the white status bar item from the toolbar menu
 * must store that option's tag in PreferenceService and recreate the activity. The new instance
 * must resolve a white status bar from its theme.
 */
package app.theme

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.debug.evrorel.EvroRelActivity
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.databinding.ButtonBarBinding
import app.dogo.databinding.FragmentThemePreviewBinding
import app.dogo.resources.ViewIds
import device.clickText
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/** The design library's theme page (debug menu, Tools), its buttons worded: the theme picked is stored and the library comes back in it. */
@RunWith(RobolectricTestRunner::class)
class ThemeFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theWhiteStatusBarThemePickedIsStoredAndTheLibraryComesBackInIt() {
        val main = device.openDebugMenuAsAdmin()
        clickText(main, "Tools")
        clickText(main, "Design Library")
        val library = Robolectric.buildActivity(EvroRelActivity::class.java, device.awaitNextActivity(main)).setup().get()
        idle()
        // This baseline ensures the later white colour comes from the pick and not from the
        // default theme.
        assertNotEquals(Color.WHITE, statusBarColor(library))
        DataBindingUtil.getBinding<ButtonBarBinding>(library.supportFragmentManager.fragments.single().requireView())!!.fifthButton.performClick()
        idle()
        val theme = library.supportFragmentManager.fragments.filterIsInstance<ThemeFragment>().single()
        val form = DataBindingUtil.getBinding<FragmentThemePreviewBinding>(theme.requireView())!!
        device.assertTextsApart(form.toolbar)
        val toolbar = form.toolbar
        // isNotBlank rejects both empty labels and labels of only spaces.
        assertTrue(form.run { listOf(backButton, primaryButton, secondaryButton, deleteButton, resetButton, submitButton) }.all { it.text.isNotBlank() })
        // Robolectric's recreate wants the new screen drawn at once: frames run as they are asked for meanwhile.
        ShadowChoreographer.setPaused(false)
        toolbar.menu.performIdentifierAction(ViewIds.whiteStatusBarItem, 0)
        idle()
        ShadowChoreographer.setPaused(true)
        assertEquals(ThemeOption.WHITE_STATUS_BAR.tag, KoinJavaComponent.get<PreferenceService>(PreferenceService::class.java).getThemeTag())
        // Robolectric's recreate replaces the activity held by the shadow's private controller;
        // reading that field yields the new instance, which must differ from the old one.
        val again = ReflectionHelpers.getField<ActivityController<EvroRelActivity>>(shadowOf(library), "controller").get()
        assertNotSame(library, again)
        // The new library's theme holds the style picked: its white status bar.
        assertEquals(Color.WHITE, statusBarColor(again))
    }

    /**
     * Resolves the status bar attribute against the activity's current theme, following
     * references; for a colour value, data holds the ARGB int that is compared with Color.WHITE.
     */
    private fun statusBarColor(activity: EvroRelActivity) =
        android.util.TypedValue().also { activity.theme.resolveAttribute(android.R.attr.statusBarColor, it, true) }.data
}
