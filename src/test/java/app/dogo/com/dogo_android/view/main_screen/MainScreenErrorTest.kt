/*
 * Opens the main screen and reads the message of the latest showing dialog. It then cuts the
 * connection and reloads the home tab to read the message again.
 */
package app.dogo.com.dogo_android.view.main_screen

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import app.dogo.com.dogo_android.R
import device.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The home tab's load errors say what failed: the server's answer for a user with no dog yet is a general error; offline, the lost connection. */
@RunWith(RobolectricTestRunner::class)
class MainScreenErrorTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    /**
     * Null when no dialog exists or the latest one has been dismissed.
     */
    private fun shownError(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun homeTabErrorSaysWhetherTheConnectionIsLost() {
        val main = device.openMainScreen()
        assertTrue(awaitMain { shownError() != null })
        assertEquals(main.getString(R.string.generic_error), shownError())
        // Dismissing makes shownError null again, so the next wait holds until a new dialog
        // appears.
        ShadowDialog.getLatestDialog().dismiss()

        val manager = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty capabilities set leaves the active network without internet.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        main.selectTab(MainScreenTab.LIBRARY)
        // Leaving home and coming back makes it load again, now with the connection lost.
        main.selectTab(MainScreenTab.HOME)
        assertTrue(awaitMain { shownError() != null })
        assertEquals(main.getString(R.string.no_internet_connection), shownError())
    }
}
