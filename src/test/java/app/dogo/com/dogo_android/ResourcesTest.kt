/*
 * Builds a bare AppCompatActivity under AppTheme and checks that a string, a colour and a
 * drawable, looked up by their app.dogo.resources ids, resolve to the expected values.
 */
package app.dogo.com.dogo_android

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.StringIds
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /** Robolectric creates the App for each test; App.onCreate starts Koin again. */
    @org.junit.After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun themedActivityReadsTheHoldersResourcesFromTheLinkedApk() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set and a MaterialButton created before the asserts. A Material component's
        // constructor fails if the theme does not supply the attributes it requires.
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(MaterialButton(activity))

        assertEquals("Enter a valid email address.", activity.getString(StringIds.EmailAddressInvalid))
        // Both sides are ARGB ints. A six-digit "#FF4081" parses with full alpha, so the colour
        // resource must be fully opaque.
        assertEquals(Color.parseColor("#FF4081"), ContextCompat.getColor(activity, ColorRes.accent))
        assertNotNull(ContextCompat.getDrawable(activity, DrawableRes.activationIcon))
    }
}
