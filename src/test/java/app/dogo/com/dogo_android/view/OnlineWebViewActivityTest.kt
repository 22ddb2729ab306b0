package app.dogo.com.dogo_android.view

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app web page loads the address its screen key carries. */
@RunWith(RobolectricTestRunner::class)
class OnlineWebViewActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun opensTheUrlOfItsScreenKey() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val url = context.getString(R.string.privacyPolicyLinkUrl)
        val intent = OnlineWebViewScreen(url).buildIntent(context)
        val activity = Robolectric.buildActivity(OnlineWebViewActivity::class.java, intent).setup().get()
        val web = activity.findViewById<android.view.ViewGroup>(android.R.id.content).let { findWeb(it) }!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    private fun findWeb(v: android.view.View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWeb(v.getChildAt(it)) }
        else -> null
    }
}
