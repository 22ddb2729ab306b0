/*
 * Follows the brand page's link by its visible texts and captures the intent the main screen
 * starts. It builds OnlineWebViewActivity from that intent by hand, then checks the loaded URL,
 * JavaScript and the toolbar's back.
 */
package app.dogo.com.dogo_android.view

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.dogo.com.dogo_android.library.openLibraryTab
import device.clickText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A brand page's website button (library → catalog → category → brand) opens the site in the app's web page; its toolbar's back closes it. */
@RunWith(RobolectricTestRunner::class)
class OnlineWebViewActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun brandWebsiteOpensInTheAppsWebPage() {
        device.signInWithDog()
        val main = device.openMainScreen()
        main.openLibraryTab().openCatalog()
        clickText(main, "Dog food")
        clickText(main, "Crunchy Bites")
        clickText(main, "Visit Crunchy Bites")
        // The returned intent is only inspected here; the page activity is built from it below.
        val intent = device.awaitNextActivity(main)!!
        assertEquals(OnlineWebViewActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(OnlineWebViewActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(app.dogo.com.dogo_android.R.id.webView)
        assertEquals("https://example.com/crunchy", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // The toolbar's first child is clicked as its back button; checkedPerformClick fails
        // unless that view is shown and enabled.
        page.findViewById<Toolbar>(app.dogo.com.dogo_android.R.id.toolbar).let { shadowOf(it.getChildAt(0)).checkedPerformClick() }
        assertTrue(page.isFinishing)
    }
}
